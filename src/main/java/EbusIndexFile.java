/*
 * Keeps a fixed-width record file in memory. Each add places a field right after the previous one
 * and adds its width to the record length. oeffnen then loads name.dat, pads every line to that
 * length and sorts the lines by the key field. next moves a cursor that feldText reads from, and
 * initialize moves it back before the first record. All fields and the key must be set before
 * oeffnen, because the padding and the sort depend on them.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Locale;
import java.util.Vector;

/** Indexdatei: Sätze fester Breite, ein Satz je Zeile in name.dat. */
public class EbusIndexFile
{
	public int nr;
	public String name;
	private EbusMain ebusmain;
	private Vector<String> feldnamen=new Vector<String>();
	/** Je Feld: Anfang, Breite, Nachkommastellen. */
	private Vector<int[]> formate=new Vector<int[]>();
	private int satzlaenge=0;
	/** Feld (ab 1) des Schlüssels 0. */
	private int schluessel=1;
	private Vector<String> saetze=new Vector<String>();
	private int position=-1;

	public EbusIndexFile(int pa_nr,EbusMain pa_ebusmain,String pa_name,int pa_felder,int pa_keys,boolean pa_a,boolean pa_b,int pa_satzlaenge,int pa_c,boolean pa_d,int pa_e,String pa_f)
	{
		nr=pa_nr;
		ebusmain=pa_ebusmain;
		name=pa_name;
	}

	/** Feld anhängen. */
	public void add(String pa_feld,String pa_a,int pa_len,int pa_nachkomma)
	{
		feldnamen.add(pa_feld);
		// A field starts at the running record length, so widths 10 and 8 put the fields at 0..9
		// and 10..17, giving a record length of 18.
		formate.add(new int[]{satzlaenge,pa_len,pa_nachkomma});
		satzlaenge+=pa_len;
	}

	/** Leseposition vor den ersten Satz. */
	public void initialize()
	{
		position=-1;
	}

	public void addKey(int pa_key,char pa_typ,int pa_len,String pa_felder)
	{
		// Only the field list is used. It must be a single field number counted from 1, otherwise
		// parseInt throws.
		schluessel=Integer.parseInt(pa_felder);
	}

	/** Datei lesen und nach dem Schlüssel ordnen; fehlt sie, wird sie leer angelegt. */
	public void oeffnen() throws IOException
	{
		File datei=new File(name+".dat");
		datei.createNewFile();
		saetze=new Vector<String>();
		for (String satz : Files.readAllLines(datei.toPath()))
		{
			// Short lines are padded to satzlaenge so that the substring calls stay in range.
			// Longer lines are kept as they are.
			saetze.add(String.format("%-"+satzlaenge+"s",satz));
		}
		int[] f=formate.get(schluessel-1);
		// Records are sorted by the text of the key field, so numeric keys compare as text unless
		// they are padded to the same width.
		saetze.sort(Comparator.comparing(s->s.substring(f[0],f[0]+f[1])));
		initialize();
	}

	/** Zum nächsten Satz; false, wenn keiner mehr da ist. */
	public boolean next()
	{
		// The cursor moves before the test, so the first call after initialize lands on record 0.
		return ++position<saetze.size();
	}

	/** Feld des aktuellen Satzes in seiner Breite: Texte linksbündig, Zahlen rechtsbündig mit ihren Nachkommastellen. */
	public String feldText(String pa_feld)
	{
		int[] f=formate.get(feldnamen.indexOf(pa_feld));
		String wert=saetze.get(position).substring(f[0],f[0]+f[1]);
		// Field names ending in "$" are text and are returned exactly as stored.
		if (pa_feld.endsWith("$"))
		{
			return wert;
		}
		// Numbers are parsed and printed again with the field's width and decimals: "  12.5" with
		// width 6 and 2 decimals becomes " 12.50". Locale.ROOT keeps '.' as the separator.
		return String.format(Locale.ROOT,"%"+f[1]+"."+f[2]+"f",ebusmain.__atodVal(wert));
	}
}
