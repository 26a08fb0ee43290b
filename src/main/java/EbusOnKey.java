/** Funktionstaste mit ihrem Makro. */
public class EbusOnKey
{
	public int key;
	public int macro;
	public String helptext;

	public EbusOnKey(int pa_key,int pa_macro,String pa_helptext)
	{
		key=pa_key;
		// A macro number of 0 means no macro: the masks and __getmacros skip it.
		macro=pa_macro;
		helptext=pa_helptext;
	}
}
