/*
 * Splits texts on a literal separator, counts how often a text occurs and fills string arrays with
 * empty texts.
 */
import java.util.Arrays;
import java.util.regex.Pattern;

/** Statische Hilfen für Texte. */
public class EbusStatic
{
	/** Der pa_nr-te durch pa_trenner getrennte Teil von pa_text, "" wenn es ihn nicht gibt. */
	public static String substr(String pa_text,String pa_trenner,int pa_nr)
	{
		// Quoting makes the separator literal. Limit -1 keeps trailing empty parts, so
		// substr("a;",";",2) gives "".
		String[] teile=pa_text.split(Pattern.quote(pa_trenner),-1);
		return pa_nr>=1 && pa_nr<=teile.length?teile[pa_nr-1]:"";
	}

	/** Anzahl der Vorkommen von pa_teil in pa_text. */
	public static int __instcount(String pa_text,String pa_teil)
	{
		// This is the parts minus one: "a;b;" splits into three parts, giving 2.
		return pa_text.split(Pattern.quote(pa_teil),-1).length-1;
	}

	/** Feld aus pa_anzahl leeren Texten. */
	public static String[] dimString(int pa_anzahl)
	{
		String[] feld=new String[pa_anzahl];
		Arrays.fill(feld,"");
		return feld;
	}
}
