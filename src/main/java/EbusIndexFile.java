import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

/** Indexdatei: Sätze fester Breite, ein Satz je Zeile in name.dat. */
public class EbusIndexFile
{
	public int nr;
	public String name;
	private Vector<String> feldnamen=new Vector<String>();
	private Vector<String> saetze=new Vector<String>();

	public EbusIndexFile(int pa_nr,EbusMain pa_ebusmain,String pa_name,int pa_felder,int pa_keys,boolean pa_a,boolean pa_b,int pa_satzlaenge,int pa_c,boolean pa_d,int pa_e,String pa_f)
	{
		nr=pa_nr;
		name=pa_name;
	}

	/** Feld anhängen. */
	public void add(String pa_feld,String pa_a,int pa_len,int pa_nachkomma)
	{
		feldnamen.add(pa_feld);
	}

	public void initialize()
	{
	}

	public void addKey(int pa_key,char pa_typ,int pa_len,String pa_felder)
	{
	}

	/** Datei lesen; fehlt sie, wird sie leer angelegt. */
	public void oeffnen() throws IOException
	{
		File datei=new File(name+".dat");
		datei.createNewFile();
		saetze=new Vector<String>(Files.readAllLines(datei.toPath()));
	}
}
