/*
 * Starts Drucktst through main on its own thread, finds its window among the AWT frames and drives
 * the mask by clicking buttons, setting texts and sending function-key events on the event thread.
 * Results are checked through program variables, the print job's page list, pixel counts of pages
 * rendered into images, and PostScript texts read back from recorder.out. Each test must call
 * starten, directly or through tasteDrucken, before it touches a field. beendet clears prog, so
 * the @After exit runs only for programs still open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
		// With DPREISE.dat missing, the start test can check that the program creates it. Deleting
		// the log keeps a FileNotFoundException from an earlier run from satisfying the
		// empty-recorder test.
		new File("DPREISE.dat").delete();
		new File("Drucktst.log").delete();
		// The image is copied from two directories up. REPLACE_EXISTING keeps a copy left by an
		// earlier run from failing the setup.
		Files.copy(new File("../../arkaden.gif").toPath(),new File("arkaden.gif").toPath(),StandardCopyOption.REPLACE_EXISTING);
	}

	@After
	public void beenden() throws Exception
	{
		// prog is null when the test never started the program or when beendet already saw it end.
		if (prog!=null)
		{
			// exit runs on the event thread. The join waits up to 10 s for main to return.
			SwingUtilities.invokeAndWait(()->prog.exit(0,1));
			lauf.join(10000);
		}
	}

	/** Programm auf einem eigenen Thread starten und warten, bis die Maske zu sehen ist. */
	protected void starten() throws Exception
	{
		lauf=new Thread(()->Drucktst.main(new String[0]));
		lauf.start();
		// This polls every 50 ms, at most 400 times (20 s). If no window appears, prog stays null
		// and maske stays null, so feld fails with a NullPointerException.
		for (int i=0;i<400 && prog==null;i++)
		{
			Thread.sleep(50);
			for (Frame f : Frame.getFrames())
			{
				// Any showing frame with content is taken as the program window. Its first content
				// component is cast to EbusMask, whose prog field leads to the running Drucktst.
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
		// Positions are 1-based: feld(1) is felder.get(0).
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

	/** Funktionstaste drücken, während das Feld Recorderdatei den Fokus hat. */
	protected void taste(int pa_f) throws Exception
	{
		// pa_f counts from VK_F1, so taste(5) sends VK_F5. The event is dispatched to field 3, so
		// that component's key handling receives it.
		SwingUtilities.invokeAndWait(()->feld(3).dispatchEvent(new KeyEvent(feld(3),KeyEvent.KEY_PRESSED,System.currentTimeMillis(),0,KeyEvent.VK_F1+pa_f-1,KeyEvent.CHAR_UNDEFINED)));
	}

	/** Querdruck ankreuzen (Hochformat), Drucken, dann Makro pa_macro über seine Funktionstaste. */
	protected void tasteDrucken(int pa_macro) throws Exception
	{
		starten();
		klicken(2);
		klicken(22);
		// Key and macro get the same number here, e.g. 8 gives "8:8;".
		prog.setOnKeyMacros(pa_macro+":"+pa_macro+";");
		taste(pa_macro);
	}

	/** Programmende drücken; gibt die Recorderdatei zurück. */
	protected String ende() throws Exception
	{
		klicken(23);
		beendet();
		return lesen();
	}

	protected String lesen() throws Exception
	{
		// ISO-8859-1 maps every byte to one char, so the file is read back byte for byte.
		return new String(Files.readAllBytes(new File("recorder.out").toPath()),StandardCharsets.ISO_8859_1);
	}

	protected int seiten(String pa_ps)
	{
		// Limit -1 keeps a trailing empty part, so the count equals the number of "%%Page:"
		// markers: two markers give three parts and the result 2.
		return pa_ps.split("%%Page:",-1).length-1;
	}

	/** Die Texte der PostScript-Datei: je Zeile "<hex> breite x y S" ein Text. */
	protected String texte(String pa_ps)
	{
		String texte="";
		Matcher m=Pattern.compile("<([0-9a-f]*)> \\S+ \\S+ \\S+ S").matcher(pa_ps);
		while (m.find())
		{
			// The leading 1 keeps BigInteger from losing leading zero bytes. Hex "0041" becomes
			// 0x10041, whose bytes are 01 00 41, and substring(1) then drops the char from 01.
			texte+=new String(new BigInteger("1"+m.group(1),16).toByteArray(),StandardCharsets.ISO_8859_1).substring(1)+"\n";
		}
		return texte;
	}

	/** Seite pa_nr des Druckjobs als Bild, 2 Pixel je Punkt. */
	protected BufferedImage bild(int pa_nr) throws Exception
	{
		PageFormat pf=prog.ebusPrintJob.seiten.getPageFormat(pa_nr);
		// The image is twice the page size in points. The scale below lets the Printable draw in
		// points, so image pixel (200,56) is point (100,28).
		BufferedImage b=new BufferedImage((int)pf.getWidth()*2,(int)pf.getHeight()*2,BufferedImage.TYPE_INT_RGB);
		Graphics2D g=b.createGraphics();
		g.setColor(Color.WHITE);
		// The white background lets pixel counts see only what the page drew.
		g.fillRect(0,0,b.getWidth(),b.getHeight());
		g.scale(2,2);
		prog.ebusPrintJob.seiten.getPrintable(pa_nr).print(g,pf,pa_nr);
		return b;
	}

	/** Anzahl der Pixel der Farbe pa_farbe. */
	protected int pixel(BufferedImage pa_bild,Color pa_farbe)
	{
		int n=0;
		for (int y=0;y<pa_bild.getHeight();y++)
		{
			for (int x=0;x<pa_bild.getWidth();x++)
			{
				// Only exact RGB matches count, so blended edge pixels are left out.
				n+=pa_bild.getRGB(x,y)==pa_farbe.getRGB()?1:0;
			}
		}
		return n;
	}

	/** Das Programm ist zu Ende: Fenster weg, main zurück. */
	protected void beendet() throws Exception
	{
		lauf.join(10000);
		// A thread still alive after 10 s means main did not return.
		assertFalse(lauf.isAlive());
		assertFalse(fenster.isDisplayable());
		// Clearing prog keeps beenden from calling exit on a program that has already finished.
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
		// Each of these label texts must be on the mask; their order is not checked.
		for (String t : new String[]{"Autorecorder","Querdruck","Recorderdatei","Schrift","Papierschacht","Vordergrund-RGB","Hintergrund-RGB","Vordergrund-Platz","Hintergrund-Platz","Seitenhöhe","Seitenbreite","mm","Dokument","Drucker"})
		{
			assertTrue(t,texte.contains(t));
		}
		assertFalse(((JCheckBox)feld(1)).isSelected());
		assertFalse(((JCheckBox)feld(2)).isSelected());
		assertEquals("recorder.out",text(3));
		assertEquals("Courier New",text(4));
		// These are the expected start texts of fields 6 to 13.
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
		// The combo box holds one entry per print service the platform reports.
		assertEquals(PrintServiceLookup.lookupPrintServices(null,null).length,((JComboBox<?>)feld(21)).getItemCount());
		assertEquals("Drucken",((AbstractButton)feld(22)).getText());
		assertEquals("Programmende",((AbstractButton)feld(23)).getText());
		// Closing the window alone must end the program, as Programmende does.
		SwingUtilities.invokeAndWait(()->fenster.dispatchEvent(new WindowEvent(fenster,WindowEvent.WINDOW_CLOSING)));
		beendet();
	}

	@Test
	public void eingabenErreichenVariablenUndProgrammendeBeendet() throws Exception
	{
		starten();
		klicken(1);
		klicken(17);
		// The texts change on the event thread, and the variables are read right after
		// invokeAndWait returns, so they are expected to be updated already.
		SwingUtilities.invokeAndWait(()->
		{
			((JTextField)feld(3)).setText("x.ps");
			((JTextField)feld(4)).setText("123456789012345678901234567890");
			((JTextField)feld(6)).setText("12");
		});
		assertEquals("J",prog.getVar(1));
		assertEquals("x.ps",prog.getVar(3));
		// The 30-character font name is expected to be cut to its first 23 characters.
		assertEquals("12345678901234567890123",prog.getVar(4));
		// The text "12" in field 6 is expected to show up as the number 12.0 in variable 7.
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
		// The key event alone is expected to end the program; no button is clicked.
		taste(5);
		beendet();
	}

	@Test
	public void druckenZeigtSeitengroesseUndSchreibtRecorder() throws Exception
	{
		starten();
		PageFormat pf=PrinterJob.getPrinterJob().defaultPage();
		// Points are converted to mm as points*25.4/72: for example, 842 pt gives 297.04, which
		// rounds to 297.
		String hoehe=""+Math.round(pf.getHeight()*25.4/72);
		String breite=""+Math.round(pf.getWidth()*25.4/72);
		klicken(2);
		klicken(22);
		// After the first toggle of field 2 the sizes match the default page. After the second
		// toggle they are swapped.
		assertEquals(hoehe,text(14));
		assertEquals(breite,text(15));
		klicken(2);
		klicken(22);
		assertEquals(breite,text(14));
		assertEquals(hoehe,text(15));
		prog.setOnKeyMacros("9:9;");
		taste(9);
		String ps=ende();
		// texte joins each string with "\n", so the two lines must be consecutive strings in the
		// output.
		assertEquals(4,seiten(ps));
		assertTrue(texte(ps).contains("Die erste Zeile der 3. Seite\nPosition (40,40)"));
	}

	@Test
	public void asciiSatz() throws Exception
	{
		tasteDrucken(8);
		String ps=ende();
		assertEquals(1,seiten(ps));
		assertTrue(texte(ps).contains("  65  A\n"));
	}

	@Test
	public void bildTest() throws Exception
	{
		tasteDrucken(10);
		assertEquals(1.0,prog.getVar(31));
		String ps=ende();
		assertEquals(1,seiten(ps));
		assertTrue(texte(ps).contains("    |    1    |    2    |    3 30\n"));
	}

	@Test
	public void raster() throws Exception
	{
		tasteDrucken(11);
		// The page count of the job and the page count of the file must agree.
		assertEquals(1,prog.ebusPrintJob.seiten.getNumberOfPages());
		assertEquals(1,seiten(ende()));
	}

	@Test
	public void leereRecorderdateiGehtInsLog() throws Exception
	{
		starten();
		// An empty file name makes writing the recorder fail. The error must be logged while the
		// window stays open.
		SwingUtilities.invokeAndWait(()->((JTextField)feld(3)).setText(""));
		klicken(22);
		prog.setOnKeyMacros("9:9;");
		taste(9);
		klicken(22);
		// The log is read with the platform charset, and only the exception name is matched.
		assertTrue(new String(Files.readAllBytes(new File("Drucktst.log").toPath())).contains("FileNotFoundException"));
		assertTrue(fenster.isDisplayable());
		klicken(23);
		beendet();
	}

	@Test
	public void preislisteInSchluesselfolge() throws Exception
	{
		// The records are out of key order, and one price has a single decimal.
		Files.write(new File("DPREISE.dat").toPath(),Arrays.asList("Kiwi                 0.5","Apfel                1.99"));
		starten();
		klicken(22);
		String liste=texte(lesen());
		// The output is sorted by name, with prices shown to two decimals.
		assertEquals("Apfel                 1.99 \nKiwi                  0.50 \n",liste);
		klicken(22);
		// Printing again must give the same texts, so recorder.out is expected to be rewritten,
		// not appended.
		assertEquals(liste,texte(lesen()));
		klicken(23);
		beendet();
	}

	@Test
	public void preislisteSeitenlaengeUndBreite() throws Exception
	{
		Vector<String> saetze=new Vector<String>();
		for (int i=0;i<100;i++)
		{
			// This gives keys A000 to A099, each priced 1.00.
			saetze.add(String.format("A%03d                 1.00",i));
		}
		Files.write(new File("DPREISE.dat").toPath(),saetze);
		starten();
		prog.setVar(20,"x".repeat(100));
		klicken(2);
		klicken(22);
		// Part 0 is the text before the first marker, so three parts mean two pages. Their 54 and
		// 46 lines together hold the 100 records.
		String[] seiten=lesen().split("%%Page:");
		assertEquals(3,seiten.length);
		assertEquals(54,texte(seiten[1]).split("\n").length);
		assertEquals(46,texte(seiten[2]).split("\n").length);
		// The first text on page one must be 80 characters long, although variable 20 holds 100.
		assertEquals(80,texte(seiten[1]).indexOf("\n"));
		klicken(23);
		beendet();
	}

	@Test
	public void seitenumbrueche() throws Exception
	{
		starten();
		prog.__pra(0,prog,-1,-2,"",1,"a",";");
		// Character 12 is expected to start a new page, which gives two pages.
		prog.__pra(0,prog,-1,-2,"",1,prog.__chr(12),";");
		prog.__pra(0,prog,-1,-2,"",1,"b"," ");
		assertEquals(2,prog.ebusPrintJob.seiten.getNumberOfPages());
		// This is the page height in points divided by 12 and truncated: 842 gives 70.
		int letzte=(int)(prog.ebusPrintJob.seiten.getPageFormat(1).getHeight()/12);
		// With the cursor set to letzte, printing c and d must add a third page. At letzte+5,
		// printing e and f must add none.
		prog.ebusPrintJob.setGridcursor(letzte,1);
		prog.__pra(0,prog,-1,-2,"",1,"c"," ");
		prog.__pra(0,prog,-1,-2,"",1,"d",";");
		assertEquals(3,prog.ebusPrintJob.seiten.getNumberOfPages());
		prog.ebusPrintJob.setGridcursor(letzte+5,1);
		prog.__pra(0,prog,-1,-2,"",1,"e"," ");
		prog.__pra(0,prog,-1,-2,"",1,"f",";");
		assertEquals(3,prog.ebusPrintJob.seiten.getNumberOfPages());
	}

	@Test
	public void ausrichtungJeSeiteUndSeitengroesseInMm() throws Exception
	{
		starten();
		prog.__pra(0,prog,-1,-2,"",1,"a",";");
		// Orientation 2 with command 10 must affect only the next page: page 0 stays portrait, and
		// the page after the form feed is landscape.
		prog.eb_lp_orientation=2;
		prog.__printcmd(10,"");
		PageFormat hoch=prog.ebusPrintJob.seiten.getPageFormat(0);
		// getPageHeight(4) is expected to equal the portrait height in mm, and after the new page
		// the portrait width.
		assertEquals(Math.round(hoch.getHeight()*25.4/72),prog.ebusPrintJob.getPageHeight(4));
		prog.__pra(0,prog,-1,-2,"",1,prog.__chr(12),";");
		prog.__pra(0,prog,-1,-2,"",1,"b",";");
		assertEquals(PageFormat.PORTRAIT,hoch.getOrientation());
		assertEquals(PageFormat.LANDSCAPE,prog.ebusPrintJob.seiten.getPageFormat(1).getOrientation());
		assertEquals(Math.round(hoch.getWidth()*25.4/72),prog.ebusPrintJob.getPageHeight(4));
	}

	@Test
	public void farbplaetzeStilGroesseUndLinien() throws Exception
	{
		starten();
		// Colour place 3 is red and place 4 is blue. After command 8 with "3;4", page 0 must show
		// both colours.
		prog.__gr_rgb(0,prog,3,255,0,0);
		prog.__gr_rgb(0,prog,4,0,0,255);
		prog.__printcmd(8,"3;4");
		// Each pair gives a value for command 2 and one for command 3. Every round prints MMMM and
		// a form feed, so pages 0 to 4 each get one pair and the line lands on page 5.
		String[] befehle={"0;240","1;240","2;240","4;240","0;480"};
		for (String b : befehle)
		{
			prog.__printcmd(2,EbusStatic.substr(b,";",1));
			prog.__printcmd(3,EbusStatic.substr(b,";",2));
			prog.__pra(0,prog,-1,-2,"",1,"MMMM",";");
			prog.__pra(0,prog,-1,-2,"",1,prog.__chr(12),";");
		}
		prog.__gr_lpline(4,10,20,10,60,1,0,255,0);
		int normal=pixel(bild(0),Color.RED);
		assertTrue(normal>0 && pixel(bild(0),Color.BLUE)>0);
		assertTrue(pixel(bild(1),Color.RED)>normal);
		// Only the top-left block of 200 × 40 pixels (100 × 20 points) of pages 0 and 2 is
		// compared.
		assertFalse(Arrays.equals(bild(0).getRGB(0,0,200,40,null,0,200),bild(2).getRGB(0,0,200,40,null,0,200)));
		assertTrue(pixel(bild(3),Color.RED)>normal);
		// Value 480 instead of 240 for command 3 must give more than three times the red pixels of
		// page 0.
		assertTrue(pixel(bild(4),Color.RED)>3*normal);
		BufferedImage linie=bild(5);
		// On page 5, point (100,28) must be green, while the points 7 below it and 100 to its
		// right stay white.
		assertEquals(Color.GREEN.getRGB(),linie.getRGB(200,56));
		assertEquals(Color.WHITE.getRGB(),linie.getRGB(200,70));
		assertEquals(Color.WHITE.getRGB(),linie.getRGB(400,56));
	}

	@Test
	public void unlesbareIndexdateiBeendetSofort() throws Exception
	{
		// A directory named DPREISE.dat cannot be read as a file. The program runs in a separate
		// JVM inside a fresh directory, so its exit code can be checked.
		File dir=Files.createTempDirectory("drucktst").toFile();
		new File(dir,"DPREISE.dat").mkdir();
		Process p=new ProcessBuilder("java","-cp",System.getProperty("java.class.path"),"Drucktst").directory(dir).inheritIO().start();
		// The program must end within 60 s with exit code 0 and leave a non-empty log.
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
		// The search starts at position 3. In "A;B;" the only ";" from there on is at position 4,
		// and ";x" does not occur, which gives 0.
		assertEquals(0,prog.__inst(3,"A;B;",";"+"x"));
		assertEquals(4,prog.__inst(3,"A;B;",";"));
		// Positions are 1-based: position 3 of "A;B;" is B.
		assertEquals("B",prog.__mid("A;B;",3,1));
		assertEquals("",EbusStatic.substr("a;b",";",3));
	}
}
