/** Wartende Maske und ihr Monitor. */
public class EbusMaskSync
{
	public int masknr;
	/**
	 * The monitor is shared by reference with the waiting side; menue_wait starts as false.
	 */
	public EbusSyncObject object;
	public int id;
	public int tabcontrolNr;
	public boolean menue_wait=false;

	public EbusMaskSync(int pa_masknr,EbusSyncObject pa_object,int pa_id,int pa_tabcontrolNr)
	{
		masknr=pa_masknr;
		object=pa_object;
		id=pa_id;
		tabcontrolNr=pa_tabcontrolNr;
	}
}
