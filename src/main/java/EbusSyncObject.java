/** Monitor, auf dem callMaske wartet. */
public class EbusSyncObject
{
	public int returnCode=0;
	public int exitmacro=0;
	/**
	 * These keep their start values because the constructor ignores both arguments.
	 */
	public boolean wait=true;

	public EbusSyncObject(int pa_syncopt,boolean pa_unterprogramm)
	{
	}
}
