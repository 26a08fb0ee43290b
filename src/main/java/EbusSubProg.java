/** Unterprogramm; die id vergibt addSubProg. */
public class EbusSubProg
{
	/**
	 * This stays 0 here because the constructor sets no field.
	 */
	public int id=0;

	public EbusSubProg(Ebus pa_ebus,String pa_name,EbusMain pa_prog)
	{
	}
}
