import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import javax.print.PrintServiceLookup;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drucktst, wie main es startet; die Maske wird über ihre Swing-Komponenten bedient. */
public class DrucktstTest
{
	protected Thread lauf;
	protected JFrame fenster;
	protected EbusMask maske;
	protected Drucktst prog;

	@Before
	public void vorbereiten() throws Exception
	{
		new File("DPREISE.dat").delete();
		new File("Drucktst.log").delete();
	}

	@After
	public void beenden() throws Exception
	{
		if (prog!=null)
		{
			SwingUtilities.invokeAndWait(()->prog.exit(0,1));
			lauf.join(10000);
		}
	}

	/** Programm auf einem eigenen Thread starten und warten, bis die Maske zu sehen ist. */
	protected void starten() throws Exception
	{
		lauf=new Thread(()->Drucktst.main(new String[0]));
		lauf.start();
		for (int i=0;i<400 && prog==null;i++)
		{
			Thread.sleep(50);
			for (Frame f : Frame.getFrames())
			{
				if (f.isShowing() && ((JFrame)f).getContentPane().getComponentCount()>0)
				{
					fenster=(JFrame)f;
					maske=(EbusMask)fenster.getContentPane().getComponent(0);
					prog=(Drucktst)maske.prog;
				}
			}
		}
	}

	protected Component feld(int pa_pos)
	{
		return maske.felder.get(pa_pos-1);
	}

	protected String text(int pa_pos)
	{
		return ((JTextField)feld(pa_pos)).getText();
	}

	protected void klicken(int pa_pos) throws Exception
	{
		SwingUtilities.invokeAndWait(()->((AbstractButton)feld(pa_pos)).doClick());
	}

	/** Das Programm ist zu Ende: Fenster weg, main zurück. */
	protected void beendet() throws Exception
	{
		lauf.join(10000);
		assertFalse(lauf.isAlive());
		assertFalse(fenster.isDisplayable());
		prog=null;
	}

	@Test
	public void startZeigtFormularUndSchliessenBeendet() throws Exception
	{
		starten();
		assertEquals("Drucktst",fenster.getTitle());
		assertTrue(new File("DPREISE.dat").isFile());
		Vector<String> texte=new Vector<String>();
		for (Component c : maske.getComponents())
		{
			if (c instanceof JLabel)
			{
				texte.add(((JLabel)c).getText());
			}
		}
		for (String t : new String[]{"Autorecorder","Querdruck","Recorderdatei","Schrift","Papierschacht","Vordergrund-RGB","Hintergrund-RGB","Vordergrund-Platz","Hintergrund-Platz","Seitenhöhe","Seitenbreite","mm","Dokument","Drucker"})
		{
			assertTrue(t,texte.contains(t));
		}
		assertFalse(((JCheckBox)feld(1)).isSelected());
		assertFalse(((JCheckBox)feld(2)).isSelected());
		assertEquals("recorder.out",text(3));
		assertEquals("Courier New",text(4));
		String[] werte={"0","0","0","255","255","255","1","2"};
		for (int i=0;i<werte.length;i++)
		{
			assertEquals(werte[i],text(6+i));
		}
		String[] dokumente={"Text","Liste","Bild","Raster","ASCII"};
		for (int i=0;i<dokumente.length;i++)
		{
			assertEquals(dokumente[i],((AbstractButton)feld(16+i)).getText());
		}
		assertEquals(PrintServiceLookup.lookupPrintServices(null,null).length,((JComboBox<?>)feld(21)).getItemCount());
		assertEquals("Drucken",((AbstractButton)feld(22)).getText());
		assertEquals("Programmende",((AbstractButton)feld(23)).getText());
		SwingUtilities.invokeAndWait(()->fenster.dispatchEvent(new WindowEvent(fenster,WindowEvent.WINDOW_CLOSING)));
		beendet();
	}

	@Test
	public void eingabenErreichenVariablenUndProgrammendeBeendet() throws Exception
	{
		starten();
		klicken(1);
		klicken(17);
		SwingUtilities.invokeAndWait(()->
		{
			((JTextField)feld(3)).setText("x.ps");
			((JTextField)feld(4)).setText("123456789012345678901234567890");
			((JTextField)feld(6)).setText("12");
		});
		assertEquals("J",prog.getVar(1));
		assertEquals("x.ps",prog.getVar(3));
		assertEquals("12345678901234567890123",prog.getVar(4));
		assertEquals(12.0,prog.getVar(7));
		assertEquals("Liste",prog.getVar(17));
		klicken(23);
		beendet();
	}

	@Test
	public void funktionstasteStartetIhrMakro() throws Exception
	{
		starten();
		prog.setOnKeyMacros("5:4;");
		assertEquals("5:4;",prog.getOnKeyMacros());
		SwingUtilities.invokeAndWait(()->feld(3).dispatchEvent(new KeyEvent(feld(3),KeyEvent.KEY_PRESSED,System.currentTimeMillis(),0,KeyEvent.VK_F5,KeyEvent.CHAR_UNDEFINED)));
		beendet();
	}

	@Test
	public void unlesbareIndexdateiBeendetSofort() throws Exception
	{
		File dir=Files.createTempDirectory("drucktst").toFile();
		new File(dir,"DPREISE.dat").mkdir();
		Process p=new ProcessBuilder("java","-cp",System.getProperty("java.class.path"),"Drucktst").directory(dir).inheritIO().start();
		assertTrue(p.waitFor(60,TimeUnit.SECONDS));
		assertEquals(0,p.exitValue());
		assertTrue(new File(dir,"Drucktst.log").length()>0);
	}

	@Test
	public void hilfenFuerTexteUndZahlen() throws Exception
	{
		starten();
		assertEquals(0.0,prog.__atodVal(" "),0);
		assertEquals(0.0,prog.__atodVal("abc"),0);
		assertEquals("240",prog.__str(0,240));
		assertEquals(0,prog.__inst(3,"A;B;",";"+"x"));
		assertEquals(4,prog.__inst(3,"A;B;",";"));
		assertEquals("B",prog.__mid("A;B;",3,1));
		assertEquals("",EbusStatic.substr("a;b",";",3));
	}
}
