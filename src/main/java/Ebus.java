/*
 * Holds the runtime state that all masks and programs share: the cell size taken from the box
 * font, the decimal separator, the log file name, and helpers for text and numbers. initEbus must
 * run after eb_box_font is set and before any mask is laid out, because wy and wx stay 0 until
 * then. Subclasses supply exit and startMaske.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.FileWriter;
import java.io.PrintWriter;
import javax.swing.JLabel;

/** Laufzeit: was ein Programm über ebus erreicht. */
public abstract class Ebus
{
	public int wy=0;
	public int wx=0;
	public Font eb_box_font=new Font(Font.DIALOG,Font.PLAIN,12);
	public int eb_box_style=0;
	public int eb_hilitemode=0;
	public boolean no_mainframe=false;
	public int akt_icon_subProgID=0;
	public Object selrefresh=null;
	public Object selrefresh_sync=new Object();
	public String seledit_wert="";
	public String seledit_taste="";
	public String logdatei="";
	/** Dezimaltrenner, gesetzt von localeBerechnen. */
	public char dezimal='.';

	/** Zellengröße der Masken aus der Schrift bestimmen. */
	public void initEbus()
	{
		FontMetrics fm=new JLabel().getFontMetrics(eb_box_font);
		// Cell height is the font's line height plus 6 pixels, and cell width is the width of '0'
		// plus 1. For example, a line height of 15 and a digit width of 7 give cells of 21 by 8.
		wy=fm.getHeight()+6;
		wx=fm.charWidth('0')+1;
	}

	/** Die Texte des Programms sind im Klartext. */
	public String getString(String pa_text)
	{
		return pa_text;
	}

	/** Zahl aus Text, 0 wenn leer oder keine Zahl. */
	public double __atodVal(String pa_text)
	{
		try
		{
			// The local separator is replaced with '.' before parsing, so with dezimal ',' the
			// text " 3,5 " gives 3.5. A null text also ends in the catch and gives 0.
			return Double.parseDouble(pa_text.trim().replace(dezimal,'.'));
		}
		catch(Exception ex)
		{
			return 0;
		}
	}

	/** Fehler in die Logdatei anhängen und auf stderr ausgeben. */
	public void exception(Exception pa_ex)
	{
		pa_ex.printStackTrace();
		// The log file is opened for appending, so earlier entries stay. If it cannot be opened,
		// the trace still reaches stderr.
		try (PrintWriter log=new PrintWriter(new FileWriter(logdatei,true)))
		{
			pa_ex.printStackTrace(log);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/** Programm beenden. */
	public abstract void exit(int pa_code,int pa_flag);

	/** Maske im Hauptfenster zeigen. */
	public abstract void startMaske(int pa_id,EbusMask pa_maske,int pa_fieldnr);
}
