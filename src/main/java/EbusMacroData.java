/** Eingabe-Daten für ein Makro. */
public class EbusMacroData
{
	public int syncKey;
	public int e_fenr;
	public int do_display;

	public EbusMacroData(Ebus pa_ebus,int pa_syncKey,int pa_e_fenr,boolean pa_display)
	{
		syncKey=pa_syncKey;
		e_fenr=pa_e_fenr;
		// The flag is stored as an int: true gives 1 and false gives 0.
		do_display=pa_display?1:0;
	}
}
