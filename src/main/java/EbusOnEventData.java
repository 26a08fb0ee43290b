/** Makro eines Ereignisses. */
public class EbusOnEventData
{
	public int macroNummer;
	public int subProgID;

	public EbusOnEventData(int pa_macroNummer,int pa_subProgID)
	{
		// Both values are stored as given, without any range check.
		macroNummer=pa_macroNummer;
		subProgID=pa_subProgID;
	}
}
