/*
 * Prints a report through the main program's __pra. Heading lines go at the top of each page, then
 * one line for each record read from an index file. The columns come from the record or from
 * program variables. Every line is cut to e_rep_br characters, and a form feed follows each block
 * of eb_rep_lg lines, headings included.
 */
import java.util.Vector;

/** Report: Kopfzeilen oben auf jeder Seite und eine Zeile je Satz einer Indexdatei. */
public class EbusReport
{
	private EbusMain ebusmain;
	private Vector<String> kopf=new Vector<String>();
	private Vector<String> spalten=new Vector<String>();

	public EbusReport(String pa_progname,EbusMain pa_prog,Ebus pa_ebus,EbusMain pa_ebusmain,int pa_subProgID,String pa_nr)
	{
		ebusmain=pa_ebusmain;
	}

	public void addText(String pa_zeile)
	{
		kopf.add(pa_zeile);
	}

	/** Spalte: "DATEI.FELD" aus dem aktuellen Satz, sonst die Programmvariable des Namens. */
	public void addAttribut(String pa_format,String pa_name)
	{
		spalten.add(pa_name);
	}

	/** Eine Zeile je Satz ab der Leseposition, höchstens e_rep_br Spalten und eb_rep_lg Zeilen je Seite. */
	public void start(String pa_name,EbusIndexFile pa_datei,int pa_key,int pa_ausgabe)
	{
		int zeilen=0;
		while (pa_datei.next())
		{
			// Headings are printed only when a record arrives, so an empty file prints nothing.
			if (zeilen==0)
			{
				for (String k : kopf)
				{
					drucken(k);
				}
				zeilen=kopf.size();
			}
			Vector<String> werte=new Vector<String>();
			for (String spalte : spalten)
			{
				werte.add(wert(spalte,pa_datei));
			}
			drucken(String.join(" ",werte));
			// Headings count toward the page: with 3 headings and eb_rep_lg 60, 57 records fit on
			// a page.
			if (++zeilen>=ebusmain.eb_rep_lg)
			{
				ebusmain.__pra(0,ebusmain,-1,-2,"",1,ebusmain.__chr(12),";");
				zeilen=0;
			}
		}
	}

	private void drucken(String pa_zeile)
	{
		ebusmain.__pra(0,ebusmain,-1,-2,"",1,ebusmain.__dalpha(pa_zeile,ebusmain.e_rep_br)," ");
	}

	private String wert(String pa_spalte,EbusIndexFile pa_datei)
	{
		if (pa_spalte.startsWith(pa_datei.name+"."))
		{
			return pa_datei.feldText(pa_spalte.substring(pa_datei.name.length()+1));
		}
		// Each entry has the form "name;...;number", and the third part is the variable number
		// passed to getVar. A column that matches nothing prints as "".
		String[] namen=ebusmain.getStringArray(-2,-1);
		for (String n : namen)
		{
			if (EbusStatic.substr(n,";",1).equals(pa_spalte))
			{
				Object v=ebusmain.getVar((int)ebusmain.__atodVal(EbusStatic.substr(n,";",3)));
				return v instanceof Double?ebusmain.__str(0,(Double)v):String.valueOf(v);
			}
		}
		return "";
	}
}
