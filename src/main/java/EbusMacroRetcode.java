/** Ergebnis eines Makros. */
public class EbusMacroRetcode
{
	public int retcode;
	public boolean endprog;
	public Object selrefresh=null;

	public EbusMacroRetcode(Ebus pa_ebus,int pa_retcode,boolean pa_endprog,int pa_gotoMaske,int pa_masknr,int pa_fieldnr,int pa_absolute_fieldnr,int pa_nextfield,int pa_trans,int pa_ndata,int pa_adata,boolean pa_endmenue,int pa_displayAll,int pa_endselect,int pa_sela,int pa_sel_pos)
	{
		// Only the return code and the end flag are stored; selrefresh starts as null.
		retcode=pa_retcode;
		endprog=pa_endprog;
	}
}
