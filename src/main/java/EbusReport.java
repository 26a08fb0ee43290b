/** Report: Kopfzeilen und eine Zeile je Satz einer Indexdatei. */
public class EbusReport
{
	public EbusReport(String pa_progname,EbusMain pa_prog,Ebus pa_ebus,EbusMain pa_ebusmain,int pa_subProgID,String pa_nr)
	{
	}

	public void addText(String pa_zeile)
	{
		throw new UnsupportedOperationException("addText");
	}

	public void addAttribut(String pa_format,String pa_name)
	{
		throw new UnsupportedOperationException("addAttribut");
	}

	public void start(String pa_name,EbusIndexFile pa_datei,int pa_key,int pa_ausgabe)
	{
		throw new UnsupportedOperationException("start");
	}
}
