/*
 * Runs a printer test: a 24×80 form collects print settings, and a start macro applies them to the
 * print job and prints one of several test documents. The documents are a report over the DPREISE
 * index file, a character table, text and style samples, pictures, or a line raster. The
 * constructor prepares the framework, window, button labels and index file, then calls
 * Drucktst_begin. That method opens the index, runs the INIT macro and blocks in callMaske until
 * __notify or __notifyAll releases the form's sync object. Macros are chosen by number through
 * __macros, and the form fields mirror the h_ variables. old_value10 caches what each field last
 * showed, and getVar, setVar and the array accessors expose the variables to the framework by
 * their varNames number.
 */
import java.util.Vector;

public class Drucktst extends EbusMain
{
	/**
	 * Mask number reported back through starteMacro; Drucktst_begin replaces a value of zero or
	 * less with 1 before opening the form.
	 */
	private int masknr=0;
	private int fieldnr=0;
	/**
	 * Pending jump request. __masken copies it into initgoto and wakes every waiting form when it
	 * is non-zero, and starteMacro clears it before and after each macro.
	 */
	private int gotoMaske=0;
	private int nextfield=0;
	/**
	 * Copy of gotoMaske taken by __masken; Drucktst_begin skips its macro and form steps while it
	 * is non-zero.
	 */
	private int initgoto=0;
	/**
	 * Reset to -1 whenever callMaske opens a form, and passed unchanged into each
	 * EbusMacroRetcode.
	 */
	private int absolute_fieldnr=-1;
	private boolean endprog=false;
	private boolean endmenue=false;
	private int aktuelleMaske=0;
	private int aktuelleEbusMask=0;
	@SuppressWarnings("unused")
	private String pnull="";
	private boolean showIcons=false;
	public EbusSubProg esp=null;
	public EbusSubProg ebusSubProg=null;
	public int exitcode=1;
	private String e_progname="";
	public EbusOnKey[] onKey;
	public Drucktst mainprog;
	@SuppressWarnings("unchecked")
	private Vector mask_sync=new Vector(10,10);
	private int sync_counter=0;
	public EbusMask maske10=null;
	/**
	 * Last value shown per form position 1 to 23 (slot 0 unused), kept as String or Double to
	 * match the field. __display10 compares against it to redraw only changed fields.
	 */
	private Object[] old_value10=new Object[24];
	private Ebus ebus;
	public EbusIndexFile I_DPREISE;

	public Drucktst(String[] pa_progInput)
	{
		// Both references point to this object, so the framework state set up below through ebus
		// and ebusmain is this instance's inherited state.
		ebus = this;
		ebusmain = this;
		// no_mainframe is a field with an initializer further down; Java runs field initializers
		// before this constructor body, so the value copied here is already set.
		ebus.no_mainframe=no_mainframe;
		ebus.initEbus();
		mainprog=this;
		ebusmain.e_command="Drucktst";
		// Builds the command line as the program name followed by each argument separated by a
		// space, e.g. args {"a","b"} give "Drucktst a b".
		int progInput=0;
		for (progInput=0 ;progInput<pa_progInput.length;progInput++ )
		{
			ebusmain.e_command+=" "+pa_progInput[progInput];
		}
		
		ebusmain.e_gendate="";
		onKey=new EbusOnKey[ebusmain.onKeySize];
		ebusmain.programmobject=this;
		ebusmain.ist_client=false;
		// Every function-key slot gets its own EbusOnKey with index progInput, so onKey has no
		// null entries after this loop.
		for(progInput=0;progInput<ebusmain.onKeySize;progInput++)
		{
			onKey[progInput] = new EbusOnKey(progInput,0 ,"");
		}
		e_progname = "drucktst";
		ebusSubProg = new EbusSubProg(ebus,e_progname, this);
		ebusmain.addSubProg(ebusSubProg);
		ebusmain.e_mainprogname = "drucktst";
		// Client name is computer name, user name and "Java_drucktst" joined by spaces.
		ebusmain.e_client_name = ebusmain.__get_computername()+" "+ebusmain.__get_username()+" "+"Java_"+ebusmain.e_mainprogname;
		ebusmain.logdatei = "Drucktst.log";
		ebusmain.localeBerechnen();
		// progInit fills the standard key table, which createMainframe below receives, so it must
		// run first.
		progInit();
		ebusmain.bell_fl=0;
		ebusmain.mainframe_maxicons=p_maxIcons;
		// With no_mainframe set, no window is created; the mask and index setup below still run.
		if (!no_mainframe)
		{
			ebusmain.createMainframe(mainsize_y,mainsize_x,mainpos_y,mainpos_x,mainpixel_y,mainpixel_x,ebus.getString(mainHeader),p_maxIcons,"Arial",0,fontheight,ebusmain.standardOnKey, menue, ebusmain.maximized, chainProg,progIcon,iniFile,noConfig,noIni,noMaxi,noMini,noThick);
		}
		// Button labels must exist before the form is built, and the index file must be registered
		// before Drucktst_begin opens it.
		__maskVarInit();
		__gdinit();
		Drucktst_begin();
	}

	private int addClientVar(int client_id,int var_nr)
	{
		return var_nr;
	}

	private String addClientVarStr(int client_id,String indexname)
	{
		return indexname;
	}

	/**
	 * Opens the index file, runs the INIT macro (number 5), then shows form 1 and waits for it to
	 * be released. It leaves the program with exit(0,1) unless a jump request arrived meanwhile,
	 * and always returns exitcode, which it first sets to 1.
	 */
	public int Drucktst_begin()
	{
		int progInput=1;
		exitcode=1;
		boolean progInputFound=false;
		// Registers the sub-program in the framework's list, then announces it through __onfu with
		// -99 and this onKey table.
		ebusmain.unterprogramme.add(ebusSubProg);
		ebusmain.__onfu(-99, ebusSubProg.id, onKey, 0,"");
		aktuelleMaske=0;
		aktuelleEbusMask=0;
		masknr=-99;
		fieldnr=1;
		// A result of -1 from opening index file 1 ends the program at once, before any macro or
		// form runs.
		if (ebusmain.__indexOpen(1)==-1)
		{
			ebusmain.exit(0, 1);
			return exitcode;
		}
		if (progInput==-1)
		{
			return exitcode;
		}
		// The INIT macro runs only when no jump is pending; with a jump request the program goes
		// straight on without the defaults.
		if (gotoMaske==0)
		{
			if (initgoto==0)
			{
				nextfield=0;
				endprog=progInputFound;
				// starteMacro resets masknr to 0, so unless the macro chose a mask the check below
				// falls back to form 1.
				EbusMacroRetcode macroRetcode = starteMacro(5,new EbusMacroData(ebus, 64,-1, true));
				progInput=macroRetcode.retcode;
				if (macroRetcode.endprog)
				{
					ebusmain.exit(0, 1);
					return exitcode;
				}
				if (progInput==-1)
				{
					return exitcode;
				}
				// Example: INIT leaves masknr at 0, so masknr becomes 1 and callMaske opens
				// __maske10 through __masken case 1.
				if (masknr<=0)
				{
					masknr=1;
				}
			}
		}
		// Re-checked because the INIT macro may have set a jump request through the shared state.
		if (gotoMaske==0)
		{
			if (initgoto==0)
			{
				if (masknr!=0)
				{
					// callMaske blocks here until the form is released; if a jump then happened,
					// the exit below is skipped.
					progInput=callMaske(true,masknr,0,-1);
					if (gotoMaske==0)
					{
						if (initgoto==0)
						{
							ebusmain.exit(0, 1);
						}
					}
				}
			}
		}
		return exitcode;
	}

	/**
	 * Builds and starts the settings form. It first records a sync entry so callers can be woken
	 * later, then declares boxes, input fields, buttons and static texts, paints all initial
	 * values and hands the mask to the framework.
	 */
	private void __maske10(EbusSyncObject syncobject,int syncopt,int hotkeyopt,int tabcontrollopt)
	{
		int exitmacro=0;
		boolean wait=true;
		// A null syncobject keeps the defaults: exit macro 0 and waiting enabled.
		if (syncobject!=null)
		{
			exitmacro=syncobject.exitmacro;
		}
		if (syncobject!=null)
		{
			wait=syncobject.wait;
		}
		int unterprogramm_id=0;
		// The entry's counter value is also passed to EbusMask, which ties the form to this sync
		// entry.
		synchronized(mask_sync)
		{
			mask_sync.add(new EbusMaskSync(10,syncobject,++sync_counter,hotkeyopt));
		}
		aktuelleMaske=1;
		aktuelleEbusMask=1;
		// Mask access is started only when the form is not opened for a hot key (hotkeyopt 0).
		if (hotkeyopt==0)
		{
			ebusmain.startMaskenZugriff();
		}
		// 24 rows by 80 columns; e_progname and ebusSubProg.id tie the form to this program.
		maske10=new EbusMask(e_progname,10,1,0,this,ebus,ebusSubProg.id,unterprogramm_id,24,80,ebus.wy,ebus.wx,ebus.getString("Drucktest"),syncopt,sync_counter,hotkeyopt,ebus.eb_box_font,ebus.eb_box_style,exitmacro,
		wait,0,0,0,0,null,tabcontrollopt,ebus.eb_hilitemode,ebusmain.eb_box_extent_hori,ebusmain.eb_box_extent_verti,ebusmain.eb_num_field_mode);
		maske10.addBox("",ebus.getString(""),0);
		maske10.addBox("",ebus.getString(""),0);
		maske10.addBox("",ebus.getString(""),0);
		maske10.addBox("",ebus.getString(""),0);
		maske10.addBox("",ebus.getString(""),0);
		// Field order here fixes the positions 1 to 23 used by __display10 and __setValue10: 1
		// AUTORECORDER$, 2 QUERDRUCK$, 3 RECORDER_DATEI$, 4 SCHRIFT$, 5 BIN$, 6 to 15 the numeric
		// fields, 16 to 20 the radio entries, 21 DRUCKER$ and 22/23 the buttons.
		maske10.add(false, 'C',5.0,19.0,0.0,1.0,1,"","","AUTORECORDER$","&","","","",0,0,0,0,1,-1,-1);
		maske10.add(false, 'C',6.0,19.0,0.0,1.0,1,"","","QUERDRUCK$","&","","","",0,0,0,0,2,-1,-1);
		// The choice list passed is h_3, and __mac5 must fill the variables before the form is
		// built, as Drucktst_begin does by running INIT first.
		maske10.add(false, 'A',7.0,19.0,1.0,23.0,23,"",h_3,"RECORDER_DATEI$","&&&&&&&&&&&&&&&&&&&&&&&","","","",0,0,0,0,3,-1,-1);
		maske10.add(false, 'A',8.0,19.0,1.0,23.0,23,"",h_4,"SCHRIFT$","&&&&&&&&&&&&&&&&&&&&&&&","","","",0,0,0,0,4,-1,-1);
		// Paper bin choices come from h_6, the bin list that READ.BINS fills.
		maske10.add(false, 'M',9.0,19.0,1.0,23.0,23,"",h_6,"BIN$","&&&&&&&&&&&&&&&&&&&&&&&","","","",1,2,0,0,5,-1,-1);
		maske10.add(false, 'N',11.0,24.0,1.0,3.0,3,"","","VORDER_ROT","$$#","","","",0,0,0,0,7,-1,-1);
		maske10.add(false, 'N',11.0,29.0,1.0,3.0,3,"","","VORDER_GRUEN","$$#","","","",0,0,0,0,8,-1,-1);
		maske10.add(false, 'N',11.0,34.0,1.0,3.0,3,"","","VORDER_BLAU","$$#","","","",0,0,0,0,9,-1,-1);
		maske10.add(false, 'N',12.0,24.0,1.0,3.0,3,"","","HINTER_ROT","$$#","","","",0,0,0,0,10,-1,-1);
		maske10.add(false, 'N',12.0,29.0,1.0,3.0,3,"","","HINTER_GRUEN","$$#","","","",0,0,0,0,11,-1,-1);
		maske10.add(false, 'N',12.0,34.0,1.0,3.0,3,"","","HINTER_BLAU","$$#","","","",0,0,0,0,12,-1,-1);
		maske10.add(false, 'N',13.0,25.0,1.0,2.0,2,"","","VORDER_PLATZ","$#","","","",0,0,0,0,13,-1,-1);
		maske10.add(false, 'N',14.0,25.0,1.0,2.0,2,"","","HINTER_PLATZ","$#","","","",0,0,0,0,14,-1,-1);
		maske10.add(false, 'N',5.0,61.0,1.0,4.0,4,"","","HOEHE","$$$$","","","",0,0,0,0,15,-1,-1);
		maske10.add(false, 'N',6.0,61.0,1.0,4.0,4,"","","BREITE","$$$$","","","",0,0,0,0,16,-1,-1);
		// All five radio entries edit DOKUMENT$ with the same number 17, so choosing any of them
		// stores its label into h_17.
		maske10.add(false, 'R',8.0,61.0,0.0,1.0,1,"",ebus.getString("Text"),"DOKUMENT$","&","","","",0,0,0,0,17,-1,-1);
		maske10.add(false, 'R',9.0,61.0,0.0,1.0,1,"",ebus.getString("Liste"),"DOKUMENT$","&","","","",0,0,0,0,17,-1,-1);
		maske10.add(false, 'R',10.0,61.0,0.0,1.0,1,"",ebus.getString("Bild"),"DOKUMENT$","&","","","",0,0,0,0,17,-1,-1);
		maske10.add(false, 'R',11.0,61.0,0.0,1.0,1,"",ebus.getString("Raster"),"DOKUMENT$","&","","","",0,0,0,0,17,-1,-1);
		maske10.add(false, 'R',12.0,61.0,0.0,1.0,1,"",ebus.getString("ASCII"),"DOKUMENT$","&","","","",0,0,0,0,17,-1,-1);
		// Printer choices come from h_19, the ';'-separated printer list that INIT reads.
		maske10.add(false, 'M',14.0,61.0,1.0,17.0,17,"",h_19,"DRUCKER$","&&&&&&&&&&&&&&&&&","","","",0,0,0,0,18,-1,-1);
		// The button labels are the m010_ strings that __maskVarInit sets before this method runs.
		maske10.add(false, 'B', 19.0,20.0,0.0,18.0,0, "",m010_055,"","&&&&&&&&&&&&&&&&&&","","EBUS_TYPE_01;;;;J;J;L;A;","",0,3,0,0,0,-1,-1);
		maske10.add(false, 'B', 19.0,44.0,0.0,18.0,0, "",m010_056,"","&&&&&&&&&&&&&&&&&&","","EBUS_TYPE_05;;;;J;J;L;A;","",0,4,0,0,0,-1,-1);
		// Static texts are placed by row, column and a style number, and most carry a label from
		// getString.
		maske10.add(4,1,0,"");
		maske10.add(5,1,2,"");
		maske10.add(5,4,14,ebus.getString("Autorecorder"));
		maske10.add(5,43,4,"");
		maske10.add(5,48,12,ebus.getString("Seitenhöhe"));
		maske10.add(5,66,12,ebus.getString("mm"));
		maske10.add(5,79,0,"");
		maske10.add(6,1,2,"");
		maske10.add(6,4,14,ebus.getString("Querdruck"));
		maske10.add(6,43,4,"");
		maske10.add(6,48,12,ebus.getString("Seitenbreite"));
		maske10.add(6,66,12,ebus.getString("mm"));
		maske10.add(6,79,0,"");
		maske10.add(7,1,2,"");
		maske10.add(7,4,14,ebus.getString("Recorderdatei"));
		maske10.add(7,43,0,"");
		maske10.add(8,1,2,"");
		maske10.add(8,4,14,ebus.getString("Schrift"));
		maske10.add(8,43,17,"");
		maske10.add(8,79,0,"");
		maske10.add(9,1,2,"");
		maske10.add(9,4,14,ebus.getString("Papierschacht"));
		maske10.add(9,43,17,"");
		maske10.add(9,79,0,"");
		maske10.add(10,1,46,"");
		maske10.add(10,48,12,ebus.getString("Dokument"));
		maske10.add(10,79,0,"");
		maske10.add(11,1,2,"");
		maske10.add(11,4,19,ebus.getString("Vordergrund-RGB"));
		maske10.add(11,43,17,"");
		maske10.add(11,79,0,"");
		maske10.add(12,1,2,"");
		maske10.add(12,4,19,ebus.getString("Hintergrund-RGB"));
		maske10.add(12,43,17,"");
		maske10.add(12,79,0,"");
		maske10.add(13,1,2,"");
		maske10.add(13,4,20,ebus.getString("Vordergrund-Platz"));
		maske10.add(13,43,0,"");
		maske10.add(14,1,2,"");
		maske10.add(14,4,20,ebus.getString("Hintergrund-Platz"));
		maske10.add(14,43,4,"");
		maske10.add(14,48,12,ebus.getString("Drucker"));
		maske10.add(14,79,0,"");
		maske10.add(15,1,0,"");
		// Writes every field with flag 0, which also fills old_value10 so later changed-only
		// redraws have a baseline.
		__display10(-1,0);
		// Focus starts at fieldnr, which callMaske sets to 0 before opening the form.
		ebus.startMaske(unterprogramm_id, maske10,fieldnr);
	}

	/**
	 * Stores a text value into the variable behind form position pa_pos and into old_value10.
	 * Numeric positions are converted with __atodVal and text fields 3 and 4 are passed through
	 * __dalpha with their width 23. Positions outside 1 to 21 are ignored.
	 */
	private void __setValue10(int pa_pos,String pa_wert)
	{
		switch(pa_pos)
		{
			// Because the cache is updated too, a later changed-only redraw through
			// __display_changed treats this value as already shown.
			case 1:h_1=pa_wert;old_value10[pa_pos]=pa_wert;break;
			case 2:h_2=pa_wert;old_value10[pa_pos]=pa_wert;break;
			case 3:h_3=ebusmain.__dalpha(pa_wert,23);old_value10[pa_pos]=h_3;break;
			case 4:h_4=ebusmain.__dalpha(pa_wert,23);old_value10[pa_pos]=h_4;break;
			case 5:h_5=pa_wert;old_value10[pa_pos]=pa_wert;break;
			// Position 6 is the first numeric field, VORDER_ROT, held in h_7; positions 6 to 15
			// map to h_7 to h_16.
			case 6:h_7=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_7);break;
			case 7:h_8=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_8);break;
			case 8:h_9=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_9);break;
			case 9:h_10=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_10);break;
			case 10:h_11=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_11);break;
			case 11:h_12=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_12);break;
			case 12:h_13=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_13);break;
			case 13:h_14=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_14);break;
			case 14:h_15=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_15);break;
			case 15:h_16=ebus.__atodVal(pa_wert);old_value10[pa_pos]=Double.valueOf(h_16);break;
			// Positions 16 to 20 are the five DOKUMENT$ radio entries, so each writes the same
			// variable h_17.
			case 16:h_17=pa_wert;old_value10[pa_pos]=pa_wert;break;
			case 17:h_17=pa_wert;old_value10[pa_pos]=pa_wert;break;
			case 18:h_17=pa_wert;old_value10[pa_pos]=pa_wert;break;
			case 19:h_17=pa_wert;old_value10[pa_pos]=pa_wert;break;
			case 20:h_17=pa_wert;old_value10[pa_pos]=pa_wert;break;
			case 21:h_18=pa_wert;old_value10[pa_pos]=pa_wert;break;
		}
	}

	/**
	 * Shows one form position or, for pa_pos of zero or less, positions 1 to 23. It refreshes
	 * old_value10 from the variables, with flag 2 skipping positions whose cached value equals the
	 * variable. Flag 1 returns the cached value of the first position handled instead of drawing
	 * it. It returns null when the form does not exist yet.
	 */
	private Object __display10(int pa_pos,int pa_flag)
	{
		int from_pos=1;
		int to_pos=23;
		if (maske10==null)
		{
			return null;
		}
		// Redrawing all fields clears the framework's displayAll flag.
		if (pa_pos<=0)
		{
			ebusmain.displayAll=0;
		}
		else
		{
			// A single position is handled as a one-step loop, e.g. pa_pos 14 redraws only HOEHE
			// from h_15.
			to_pos=pa_pos;
			from_pos=pa_pos;
		}
		// With pa_flag 2, each position left in this switch has a changed value, and unchanged
		// ones continue to the next position.
		for(int a=from_pos;a<=to_pos;a++)
		{
			switch(a)
			{
			// For a text position the cache holds the String itself and is compared with equals; a
			// null cache always counts as changed.
			case 1:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=h_1;
					}
					else
					{
						// Example: old_value10[1] is "x" and h_1 is "x", so the position is
						// skipped; after h_1 becomes "y", it is cached and redrawn.
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_1))
						{
							old_value10[a]=h_1;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 2:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=h_2;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_2))
						{
							old_value10[a]=h_2;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 3:
				{
					if (pa_flag!=2)
					{
						// Text fields 3 and 4 go through __dalpha with width 23 on each full
						// redraw, so the variable itself is rewritten as well as the cache.
						h_3=ebusmain.__dalpha(h_3,23);
						old_value10[a]=h_3;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_3))
						{
							h_3=ebusmain.__dalpha(h_3,23);
							old_value10[a]=h_3;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 4:
				{
					if (pa_flag!=2)
					{
						h_4=ebusmain.__dalpha(h_4,23);
						old_value10[a]=h_4;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_4))
						{
							h_4=ebusmain.__dalpha(h_4,23);
							old_value10[a]=h_4;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 5:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=h_5;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_5))
						{
							old_value10[a]=h_5;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 6:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_7);
					}
					else
					{
						// Numeric positions are cached as Double and compared by value against the
						// double variable.
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_7)
						{
							old_value10[a]=Double.valueOf(h_7);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 7:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_8);
					}
					else
					{
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_8)
						{
							old_value10[a]=Double.valueOf(h_8);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 8:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_9);
					}
					else
					{
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_9)
						{
							old_value10[a]=Double.valueOf(h_9);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 9:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_10);
					}
					else
					{
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_10)
						{
							old_value10[a]=Double.valueOf(h_10);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 10:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_11);
					}
					else
					{
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_11)
						{
							old_value10[a]=Double.valueOf(h_11);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 11:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_12);
					}
					else
					{
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_12)
						{
							old_value10[a]=Double.valueOf(h_12);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 12:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_13);
					}
					else
					{
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_13)
						{
							old_value10[a]=Double.valueOf(h_13);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 13:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_14);
					}
					else
					{
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_14)
						{
							old_value10[a]=Double.valueOf(h_14);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 14:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_15);
					}
					else
					{
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_15)
						{
							old_value10[a]=Double.valueOf(h_15);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 15:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=Double.valueOf(h_16);
					}
					else
					{
						if (old_value10[a]==null || ((Double)old_value10[a]).doubleValue()!=h_16)
						{
							old_value10[a]=Double.valueOf(h_16);
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 16:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=h_17;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_17))
						{
							old_value10[a]=h_17;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 17:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=h_17;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_17))
						{
							old_value10[a]=h_17;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 18:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=h_17;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_17))
						{
							old_value10[a]=h_17;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 19:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=h_17;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_17))
						{
							old_value10[a]=h_17;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 20:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=h_17;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_17))
						{
							old_value10[a]=h_17;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 21:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=h_18;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(h_18))
						{
							old_value10[a]=h_18;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			// Positions 22 and 23 are the buttons; their labels are treated like field values.
			case 22:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=m010_055;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(m010_055))
						{
							old_value10[a]=m010_055;
						}
						else
						{
							continue;
						}
					}
					break;
				}
			case 23:
				{
					if (pa_flag!=2)
					{
						old_value10[a]=m010_056;
					}
					else
					{
						if (old_value10[a]==null || !((String)old_value10[a]).equals(m010_056))
						{
							old_value10[a]=m010_056;
						}
						else
						{
							continue;
						}
					}
					break;
				}
				// Only reached for a single position above 23: the framework's display is called
				// with an empty text and nothing is returned.
				default:
				{
					maske10.display(a,"");
					return null;
				}
			}
			// Runs only for positions that were not skipped.
			if (a>0 && a<24)
			{
				// Flag 1 reads without drawing and stops at the first position, so with pa_pos of
				// zero or less it returns position 1's value.
				if (pa_flag==1)
				{
					return old_value10[a];
				}
				else
				{
					maske10.display(a,old_value10[a]);
				}
			}
		}
		return null;
	}

	/** Maskenobjekt erzeugen */
	public void __masken(int pa_maske,EbusSyncObject syncobject,int syncopt,int hotkeyopt,int tabcontrollopt)
	{
		// Saves the jump request and restores it after the form starts, so building the form
		// cannot change it. initgoto keeps the value for Drucktst_begin.
		int _break_mac=gotoMaske;
		initgoto=gotoMaske;
		// A pending jump wakes every form still waiting, each with return code -1.
		if(gotoMaske!=0)
		{
			__notifyAll();
		}
		try
		{
			switch(pa_maske)
			{
			case 1:
				{
					__maske10(syncobject,syncopt,hotkeyopt,tabcontrollopt);
					break;
				}
			}
		}
		catch(Exception ex)
		{
			ebus.exception(ex);
		}
		// Restored even after an exception, because the catch above does not rethrow.
		gotoMaske=_break_mac;
	}

	/** Setze aktuelle Maske */
	public void __setAktMask(int pa_ebusMask, int pa_programm)
	{
		// The names are swapped: aktuelleMaske takes pa_ebusMask and aktuelleEbusMask takes
		// pa_programm.
		aktuelleMaske=pa_ebusMask;
		aktuelleEbusMask=pa_programm;
	}

	/** Alle Felder anzeigen */
	public void __displayAll(int pa_flag)
	{
		__display(aktuelleMaske,-1,pa_flag);
	}

	/** aktualisiere aktuelle(s) Maskenobjekt. */
	@SuppressWarnings("unused")
	private void __dform()
	{
		// Repaints the current form, then redraws all its fields unconditionally.
		switch(aktuelleMaske)
		{
		case 1:maske10.repaint();break;
		}
		__displayAll(0);
	}

	/**
	 * Releases every waiting form caller that is not waiting for a menu, with return code -1, then
	 * drops those entries. Menu waits stay in the list.
	 */
	public void __notifyAll()
	{
		int progItem=0;
		synchronized(mask_sync)
		{
			// Notifying requires the sync object's monitor, which callMaske gives up only while
			// inside wait.
			for(progItem=0;progItem<mask_sync.size();progItem++)
			{
				EbusMaskSync ms=(EbusMaskSync)mask_sync.elementAt(progItem);
				if (ms.object!=null && !ms.menue_wait)
				{
					synchronized(ms.object)
					{
						ms.object.returnCode=-1;
						ms.object.notifyAll();
					}
				}
			}
			progItem=0;
			// The index advances only when an entry is kept, because removing an element shifts
			// the rest down.
			while(progItem<mask_sync.size())
			{
				if(((EbusMaskSync)mask_sync.elementAt(progItem)).menue_wait)
				{
					progItem++;
				}
				else
				{
					mask_sync.removeElementAt(progItem);
				}
			}
		}
	}

	/**
	 * Releases the first waiting entry whose mask number and id match and that is not a menu wait,
	 * handing it returncode. With a non-zero tabcontroll_nr it then releases and removes every
	 * other entry with that tab control number. No match leaves the list unchanged.
	 */
	public void __notify(int pa_masknr,int pa_hotkey,int returncode,int tabcontroll_nr)
	{
		int progItem=0;
		synchronized(mask_sync)
		{
			for(progItem=0;progItem<mask_sync.size();progItem++)
			{
				EbusMaskSync ms=(EbusMaskSync)mask_sync.elementAt(progItem);
				// Only the first match is handled; the method returns after it.
				if(ms.masknr==pa_masknr && ms.id==pa_hotkey && !ms.menue_wait)
				{
					if (ms.object!=null)
					{
						synchronized(ms.object)
						{
							ms.object.returnCode=returncode;
							ms.object.notifyAll();
						}
					}
					// The entry is removed even when it has no sync object, so a later call cannot
					// find it again.
					mask_sync.removeElementAt(progItem);
					progItem=0;
					// Rescans from the start because the removal above shifted the indexes.
					while(progItem<mask_sync.size())
					{
						ms=(EbusMaskSync)mask_sync.elementAt(progItem);
						if (tabcontroll_nr!=0 && tabcontroll_nr==ms.tabcontrolNr)
						{
							if (ms.object!=null)
							{
								synchronized(ms.object)
								{
									ms.object.returnCode=returncode;
									ms.object.notifyAll();
								}
							}
							mask_sync.removeElementAt(progItem);
						}
						else
						{
							progItem++;
						}
					}
					// Returning here also keeps the outer for loop from running on a list that has
					// changed.
					return;
				}
			}
		}
	}

	/** Feld anzeigen
	 * 
	 * @param pa_maske ebus.maske
	 * @param pa_feldposition Feldposition (-1: Alle Felder)
	 * @param pa_flag 0: Schreiben auch wenn inhalt gleich vorhanden
	 *                        ist.
	 *                1: gibt das Objekt zurück und schreibt nicht.
	 *                2: nur wenn Feldinhalt geändert ist. */
	public Object __display(int pa_maske,int pa_feldposition,int pa_flag)
	{
		// Only mask 1 exists; any other number returns null and draws nothing.
		switch(pa_maske)
		{
		case 1:return __display10(pa_feldposition,pa_flag);
		}
		return null;
	}

	/**
	 * Redraws only changed fields of the current form; starteMacro calls this after a macro so
	 * that variable changes become visible.
	 */
	private void __display_changed()
	{
		switch(aktuelleMaske)
		{
		case 1:__display10(0,2);break;
		}
	}

	/** setze für Maske Wert zu Feld. */
	public void __setValue(int pa_maske,int pa_pos,String pa_wert)
	{
		// This dispatcher expects the mask number 10, while __display and aktuelleMaske use 1 for
		// the same form.
		switch(pa_maske)
		{
		case 10:__setValue10(pa_pos,pa_wert);break;
		}
	}

	/**
	 * Opens a form and, as a sub-program call, blocks until it is released, then restores the
	 * caller's mask and display state. It returns the code passed by __notify, or -1 from
	 * __notifyAll. A non-sub-program call returns 1 at once without restoring anything.
	 */
	private int callMaske(boolean unterprogramm,int maskennummer,int syncopt,int hotkeyopt)
	{
		// A new sync object per call, so each waiting caller is woken only through its own entry
		// in mask_sync.
		EbusSyncObject syncobject=new EbusSyncObject(syncopt,unterprogramm);
		int _ebusaktuelleMaske=aktuelleMaske;
		int _ebusaktuelleEbusMask=aktuelleEbusMask;
		// Saved because opening a form resets display state and may move the field and mask
		// numbers; a nested call would otherwise leave them changed.
		int _displayAll=ebusmain.displayAll;
		int _e_fenr=ebusmain.e_fenr;
		int _mnr=ebusmain.mnr;
		ebusmain.displayAll=0;
		ebusmain.nodisplay=0;
		fieldnr=0;
		absolute_fieldnr=-1;
		try
		{
			// The lock is taken before the form starts and held until wait releases it, so a
			// notify sent right after the form opens cannot be lost before this thread waits.
			synchronized(syncobject)
			{
				__masken(maskennummer,syncobject,0,0,hotkeyopt);
				// Returning here skips the restore below.
				if(!unterprogramm)
				{
					return 1;
				}
				// Wakes on notifyAll from __notify or __notifyAll, which set returnCode first.
				syncobject.wait();
			}
			// Restores the state saved above once the form is released, so the calling form's
			// state is back in place.
			aktuelleMaske=_ebusaktuelleMaske;
			aktuelleEbusMask=_ebusaktuelleEbusMask;
			ebusmain.displayAll=_displayAll;
			ebusmain.e_fenr=_e_fenr;
			ebusmain.mnr=_mnr;
		}
		catch(Exception ex)
		{
			ebus.exception(ex);
		}
		// On an exception the object's code is returned as it stands.
		return syncobject.returnCode;
	}

	/**
	 * Prints the list report over DPREISE: fixed text lines followed by the article name, price
	 * and footer FUSS$. pa_ausgabe is handed on to start.
	 */
	private void __rep20(int pa_ausgabe)
	{
		EbusReport report = new EbusReport(e_progname,this,ebus,ebusmain,ebusSubProg.id,"20");
		report.addText(""+ebus.getString(""));
		report.addText(""+ebus.getString(""));
		report.addText(""+ebus.getString(""));
		report.addText("");
		report.addText("");
		report.addText(""+ebus.getString(""));
		report.addAttribut("","DPREISE.ARTIKEL$");
		report.addAttribut("","DPREISE.PREIS");
		report.addAttribut("","FUSS$");
		// Sets the framework's report page sizes to 60 and 80 before the report starts, which stay
		// set for later printing.
		ebusmain.eb_rep_lg=60;
		ebusmain.e_rep_br=80;
		// The report walks the DPREISE index file opened in Drucktst_begin.
		report.start("",I_DPREISE,0,pa_ausgabe);
	}

	/** Starte ebus report. */
	private void __rprt(int pa_report,int pa_ausgabe)
	{
		switch(pa_report)
		{
		case 1:__rep20(pa_ausgabe);break;
		}
	}

	public static void main(String[] args)
	{
		new Drucktst(args);
	}

	private int __mac1(int pa_jobnr)
	{
		return 1;
	}

	private int __mac2(int pa_jobnr)
	{
		return 1;
	}

	/**
	 * START macro: applies the form settings to the print job, then prints the document chosen in
	 * DOKUMENT$ through macros 7 to 11. A -1 from that macro is passed on; otherwise it ends with
	 * print command 0 and returns 1.
	 */
	private int __mac3(int pa_jobnr)
	{
		int ____macro=0;
		int macro_return=0;
		// The selected printer name from DRUCKER$ goes first, so the settings below apply to that
		// printer's job.
		ebusmain.__printcmd(0,h_18);
		if (ebusmain.__vgl(h_1,1,ebus.getString("")))
		{
			ebusmain.autorecorder_fl=1;
			ebusmain.show_f1button=1;
		}
		else
		{
			ebusmain.autorecorder_fl=0;
		}
		// When recording is chosen, the old recorder file h_3 is deleted under ok_sync before the
		// file name is set, so a new recording does not mix with an old one.
		if (ebusmain.__vgl(h_21,1,ebus.getString("")))
		{
			synchronized(ebusmain.ok_sync)
			{
				ebusmain.__kill(h_3);
				ebusmain.okMap_put();
			}
			ebusmain.eb_lp_recorder_file=h_3;
			ebusmain.__printcmd(9,"1");
		}
		else
		{
			ebusmain.__printcmd(9,"0");
		}
		// Orientation value 2 for a match on QUERDRUCK$, else 1; command 10 is sent in both cases
		// so the value takes effect.
		if (ebusmain.__vgl(h_2,1,ebus.getString("")))
		{
			ebusmain.eb_lp_orientation=2;
			ebusmain.__printcmd(10,"");
		}
		else
		{
			ebusmain.eb_lp_orientation=1;
			ebusmain.__printcmd(10,"");
		}
		// The paper bin number is looked up from the bin name chosen in BIN$.
		ebusmain.eb_lp_paperbox=ebusmain.__gr_lppaperboxnumber(h_5);
		// Page height and width are read back from the print job after the above changes and shown
		// in HOEHE and BREITE, which sit at form positions 14 and 15.
		h_15=ebusmain.ebusPrintJob.getPageHeight(4);
		h_16=ebusmain.ebusPrintJob.getPageWidth(4);
		// macro_return is 0 here, so the flag is 0 and both fields are drawn even if unchanged.
		__display(1,14,macro_return);
		__display(1,15,macro_return);
		ebusmain.__printcmd(1,h_4);
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,240));
		ebusmain.__printcmd(4,ebusmain.__str(macro_return,0));
		ebusmain.__printcmd(2,ebusmain.__str(macro_return,0));
		ebusmain.__printcmd(5,"");
		// The two slot numbers are sent as "slot;slot", e.g. "1;2" with the INIT defaults.
		ebusmain.__printcmd(8,ebusmain.__str(macro_return,h_13)+";"+ebusmain.__str(macro_return,h_14));
		// Colour values are truncated to int; the foreground triple h_7 to h_9 goes to slot h_13
		// and the background triple h_10 to h_12 to slot h_14.
		ebusmain.__gr_rgb(pa_jobnr,this,(int)h_13,(int)h_7,(int)h_8,(int)h_9);
		ebusmain.__gr_rgb(pa_jobnr,this,(int)h_14,(int)h_10,(int)h_11,(int)h_12);
		// The document choice is copied to h_22, and the branches below compare only that copy.
		h_22=h_17;
		if (ebusmain.__vgl(h_22,1,ebus.getString("")))
		{
			____macro=__macros(7,pa_jobnr);
			if (____macro==-1)
			{
				return -1;
			}
		}
		else if (ebusmain.__vgl(h_22,1,ebus.getString("")))
		{
			____macro=__macros(8,pa_jobnr);
			if (____macro==-1)
			{
				return -1;
			}
		}
		else if (ebusmain.__vgl(h_22,1,ebus.getString("")))
		{
			____macro=__macros(9,pa_jobnr);
			if (____macro==-1)
			{
				return -1;
			}
		}
		else if (ebusmain.__vgl(h_22,1,ebus.getString("")))
		{
			____macro=__macros(10,pa_jobnr);
			if (____macro==-1)
			{
				return -1;
			}
		}
		else if (ebusmain.__vgl(h_22,1,ebus.getString("")))
		{
			____macro=__macros(11,pa_jobnr);
			if (____macro==-1)
			{
				return -1;
			}
		}
		// Printing ends with command 0 and an empty text, after any of the document macros.
		ebusmain.__printcmd(0,"");
		return 1;
	}

	/**
	 * PROGRAMM.ENDE macro: exits and returns -1, which callers of __macros treat as an abort.
	 */
	private int __mac4(int pa_jobnr)
	{
		int macro_return=0;
		ebus.exit(0, macro_return);
		return -1;
	}

	/**
	 * INIT macro: resets print offsets, reads printer names and paper bins, and fills the form
	 * variables with defaults.
	 */
	private int __mac5(int pa_jobnr)
	{
		int ____macro=0;
		ebusmain.gr_lp_y_offset=0;
		ebusmain.gr_lp_x_offset=0;
		// Printer names come back joined by ';'; the first one becomes the default DRUCKER$ below.
		h_19=ebusmain.__gr_get_printernames(";");
		____macro=__macros(12,pa_jobnr);
		if (____macro==-1)
		{
			return -1;
		}
		// The first bin from READ.BINS is the default; with no bins BIN$ is empty.
		if (h_23>0)
		{
			h_5=h_24[1];
		}
		else
		{
			h_5="";
		}
		h_1=ebus.getString("");
		h_2="";
		h_4=ebus.getString("Courier New");
		h_3=ebus.getString("recorder.out");
		h_17=ebus.getString("");
		// Example: h_19 "A;B" gives h_18 "A", if substr counts items from 1, as __fclear also
		// assumes.
		h_18=EbusStatic.substr(h_19,";",1);
		// Foreground values 0,0,0 go to slot 1 and background values 255,255,255 to slot 2, used
		// by __mac3.
		h_7=0;
		h_8=0;
		h_9=0;
		h_13=1;
		h_10=255;
		h_11=255;
		h_12=255;
		h_14=2;
		return 1;
	}

	/**
	 * SETZE.FUSS macro: sets the footer text that the list report prints as FUSS$.
	 */
	private int __mac6(int pa_jobnr)
	{
		h_20=ebus.getString("FUSS");
		return 1;
	}

	/**
	 * PRINT.LIST macro: initializes with 1, then runs report 1, __rep20, with output mode 0.
	 */
	private int __mac7(int pa_jobnr)
	{
		int macro_return=0;
		ebusmain.__initialize(1);
		__rprt(1,macro_return);
		return 1;
	}

	/**
	 * PRINT.ASCII.SET macro: prints all 256 character codes in Arial as a table of 64 rows and 4
	 * columns, each entry the code followed by its character.
	 */
	private int __mac8(int pa_jobnr)
	{
		int macro_return=0;
		ebusmain.__printcmd(1,ebus.getString("Arial"));
		h_25=0;
		// Rows h_25 run 0 to 63 and columns h_26 0 to 3, so h_27 = 64*column + row covers 0 to 255
		// once each.
		while (h_25<=63)
		{
			h_26=0;
			while (h_26<=3)
			{
				// Example: row 5, column 2 gives code 133, placed at grid row 6 and column 41.
				h_27=(64*h_26)+h_25;
				ebusmain.ebusPrintJob.setGridcursor(h_25+1,(h_26*20)+1);
				h_28=ebusmain.__str(macro_return,h_27);
				// Prefixes __stri of 4 minus the length with " ", e.g. "7" gets three leading
				// characters and "133" one.
				h_28=ebusmain.__stri(4-h_28.length()," ")+h_28;
				// Codes 10, 12 and 26 (line feed, form feed and Ctrl-Z in ASCII) are printed as a
				// space instead of their character.
				if(h_27!=10 && h_27!=12 && h_27!=26)
				{
					h_29=ebusmain.__chr((int)h_27);
				}
				else
				{
					h_29=" ";
				}
				ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,h_28+"  "+h_29," ");
				h_26=h_26+1;
			}
			h_25=h_25+1;
		}
		return 1;
	}

	/**
	 * PRINT.TEXT macro: prints samples with switch 160 on and off, then sets orientation 2, bin 4
	 * and a page break. It prints lines with size values 260, 280, 300 in the current font and
	 * then in Arial, then style values 1 to 3 and sizes 600 and 100, and ends with PRINT.TEXT.2.
	 */
	private int __mac9(int pa_jobnr)
	{
		int ____macro=0;
		int macro_return=0;
		// Switch 160 is set to 1 around the first two lines and reset to 0 afterwards, then set to
		// 1 again before the second part.
		ebusmain.__setSwitch(pa_jobnr,this,160,1);
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Zunächst testen wir die Standardeinstellung. In ihr werden Zeilen,"),";");
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString(" die länger als 80 Zeichen sind abgeschnitten.")," ");
		ebusmain.__setSwitch(pa_jobnr,this,160,0);
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,""," ");
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString(""),";");
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString(" über das Zeilenende hinausgehen, werden in der Folgezeile gedruckt.")," ");
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,""," ");
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("ACHTUNG: GR_LPGDI_TRUNC wirkt nur unter Windows. Unter Java erfolgt kein automatischer Zeilenumbruch.")," ");
		ebusmain.__setSwitch(pa_jobnr,this,160,1);
		// The same orientation value 2 that __mac3 sets when QUERDRUCK$ matches, sent with command
		// 10 before the form feed so the new page uses it.
		ebusmain.eb_lp_orientation=2;
		ebusmain.__printcmd(10,"");
		ebusmain.eb_lp_paperbox=4;
		// Character 12 is sent as text and starts a new page.
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebusmain.__chr(12),";");
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,260));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Das ist 13-Punkt hoch.")," ");
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,280));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Das ist 14-Punkt hoch.")," ");
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,300));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Das ist 15-Punkt hoch.")," ");
		ebusmain.__printcmd(1,ebus.getString("Arial"));
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,240));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,""," ");
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Jetzt drucken wir in Arial. Zunächst normal, 12-Punkt hoch.")," ");
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,260));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Das ist 13-Punkt hoch.")," ");
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,280));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Das ist 14-Punkt hoch.")," ");
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,300));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Das ist 15-Punkt hoch.")," ");
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,240));
		ebusmain.__printcmd(2,ebusmain.__str(macro_return,1));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString(""),";");
		ebusmain.__printcmd(2,ebusmain.__str(macro_return,2));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString(""),";");
		ebusmain.__printcmd(2,ebusmain.__str(macro_return,3));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString(""),";");
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,600));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Mal ein bißchen größer. "),";");
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,100));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Und ein bißchen kleiner. "),";");
		// A -1 from PRINT.TEXT.2 is passed on so the caller can stop.
		____macro=__macros(13,pa_jobnr);
		if (____macro==-1)
		{
			return -1;
		}
		return 1;
	}

	/**
	 * PRINT.PICTURE macro: prints 30 ruler lines numbered 1 to 30, then places the picture
	 * arkaden.gif three times at different positions and sizes.
	 */
	private int __mac10(int pa_jobnr)
	{
		int macro_return=0;
		h_30=1;
		// h_30 is a double, so the number appended by __str comes from a double value.
		while (h_30<=30)
		{
			ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,"    |    1    |    2    |    3 "+ebusmain.__str(macro_return,h_30)," ");
			h_30=h_30+1;
		}
		// The result of each picture call overwrites h_31 and is not checked.
		h_31=ebusmain.__lprint_picture(1,1,5,5,1,ebus.getString("arkaden.gif"));
		h_31=ebusmain.__lprint_picture(8,8,10,10,1,ebus.getString("arkaden.gif"));
		h_31=ebusmain.__lprint_picture(20,3,0,0,0,ebus.getString("arkaden.gif"));
		return 1;
	}

	private int __mac11(int pa_jobnr)
	{
		int macro_return=0;
		h_32=2;
		// h_32 starts at 2 and steps by 2, with __for testing it against the bound 20 and step 2.
		while (ebusmain.__for(h_32,20,2)==1)
		{
			h_31=ebusmain.__gr_lpline(4,h_32,2,h_32,72,1,macro_return,macro_return,macro_return);
			h_32=h_32+2;
		}
		// The two borders close the grid at columns 2 and 72.
		h_31=ebusmain.__gr_lpline(4,2,2,20,2,1,macro_return,macro_return,macro_return);
		h_31=ebusmain.__gr_lpline(4,2,72,20,72,1,macro_return,macro_return,macro_return);
		h_32=1;
		// Column = 2 + (h_32-1)*5, so h_32 1 to 14 gives columns 2, 7, … 67; the first repeats the
		// left border.
		while (h_32<=14)
		{
			h_31=ebusmain.__gr_lpline(4,2,2+((h_32-1)*5),20,2+((h_32-1)*5),1,macro_return,macro_return,macro_return);
			h_32=h_32+1;
		}
		return 1;
	}

	/**
	 * READ.BINS macro: splits the ';'-separated paper bin names into h_24[1] onward and counts
	 * them in h_23, at most 10.
	 */
	private int __mac12(int pa_jobnr)
	{
		h_6=ebusmain.__ansi_to_oem(ebusmain.__gr_lppaperboxnames());
		// A trailing ';' is appended so the last name also ends in a separator and is found by the
		// same search.
		h_33=h_6+";";
		h_34=1;
		h_35=1;
		h_23=0;
		// The limit of 10 keeps writes within h_24, which has 11 slots with slot 0 unused; h_35 of
		// 0 means no further separator.
		while (h_23<10 && h_35!=0)
		{
			h_35=ebusmain.__inst((int)h_34,h_33,";");
			// Positions count from 1. Example: "A;;BC;" stores "A" from position 1 to 2, skips the
			// empty item at 3, stores "BC" from 4 to 6, then the search yields 0 and h_23 is 2.
			if (h_35>h_34)
			{
				h_23=h_23+1;
				h_24[(int)h_23]=ebusmain.__mid(h_33,(int)h_34,(int)(h_35-h_34));
			}
			// The next search starts just after the separator found.
			h_34=h_35+1;
		}
		return 1;
	}

	/**
	 * PRINT.TEXT.2 macro: prints style samples with values 4 to 7, resets the style to 0, then
	 * prints position labels on three pages separated by character 12.
	 */
	private int __mac13(int pa_jobnr)
	{
		int macro_return=0;
		// The style lines start at grid row 20, column 1.
		ebusmain.ebusPrintJob.setGridcursor(20,1);
		ebusmain.__printcmd(3,ebusmain.__str(macro_return,240));
		ebusmain.__printcmd(2,ebusmain.__str(macro_return,4));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Jetzt unterstreichen wir. ")," ");
		ebusmain.__printcmd(2,ebusmain.__str(macro_return,5));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Das geht auch in Fett. ")," ");
		ebusmain.__printcmd(2,ebusmain.__str(macro_return,6));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Und Kursiv! ")," ");
		ebusmain.__printcmd(2,ebusmain.__str(macro_return,7));
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Das ist jetzt fett, kursiv und unterstrichen. ")," ");
		ebusmain.__printcmd(2,ebusmain.__str(macro_return,0));
		// Labels go to (40,40), (42,42) and onward in steps of 2, with __for testing the bound 60;
		// each label prints its own coordinates.
		h_32=40;
		while (ebusmain.__for(h_32,60,2)==1)
		{
			ebusmain.ebusPrintJob.setGridcursor(h_32,h_32);
			ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Position (")+ebusmain.__str(macro_return,h_32)+","+ebusmain.__str(macro_return,h_32)+")"," ");
			h_32=h_32+2;
		}
		// The page breaks repeat the same diagonal on pages 2 and 3, each after a heading line.
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebusmain.__chr(12),";");
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Die erste Zeile der 2. Seite")," ");
		h_32=40;
		while (ebusmain.__for(h_32,60,2)==1)
		{
			ebusmain.ebusPrintJob.setGridcursor(h_32,h_32);
			ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Position (")+ebusmain.__str(macro_return,h_32)+","+ebusmain.__str(macro_return,h_32)+")"," ");
			h_32=h_32+2;
		}
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebusmain.__chr(12),";");
		ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Die erste Zeile der 3. Seite")," ");
		h_32=40;
		while (ebusmain.__for(h_32,60,2)==1)
		{
			ebusmain.ebusPrintJob.setGridcursor(h_32,h_32);
			ebusmain.__pra(pa_jobnr,this,-1,-2,"",1,ebus.getString("Position (")+ebusmain.__str(macro_return,h_32)+","+ebusmain.__str(macro_return,h_32)+")"," ");
			h_32=h_32+2;
		}
		return 1;
	}

	/** Starte EBUS-Macro
	 * @param pa_macro EBUS-Macro
	 * @param pa_data Eingabe-Daten für Macro.
	 * @return EbusMacroRetcode
	 */
	public EbusMacroRetcode starteMacro (int pa_macro, EbusMacroData pa_data)
	{
		// Runs a macro and packs the resulting control state into an EbusMacroRetcode. The
		// onKey_changed flag and field number are restored afterwards, so the macro cannot change
		// them for the caller.
		boolean _onKey_changed=ebusmain.onKey_changed;
		int _e_fenr=ebusmain.e_fenr;
		// A field number of -1 in pa_data leaves the current one in place.
		if (pa_data.e_fenr!=-1)
		{
			ebusmain.e_fenr=pa_data.e_fenr;
		}
		ebusmain.onKey_changed=false;
		// Cleared before the macro so that any value in the returned object was set by this macro
		// alone.
		gotoMaske=0;
		nextfield=0;
		endprog=false;
		masknr=0;
		showIcons=false;
		int returncode=-1;
		// While the program is ending no macro runs and the return code stays -1.
		if (!ebusmain.prog_ending)
		{
			returncode=__macros(pa_macro, pa_data.syncKey);
		}
		// After the macro, only changed fields are redrawn, and only when display is allowed.
		if (pa_data.do_display==1)
		{
			if (ebusmain.nodisplay==0)
			{
				__display_changed();
			}
		}
		// The snapshot is taken before the reset below, so the caller sees the macro's jump, end
		// and mask requests.
		EbusMacroRetcode er=new EbusMacroRetcode(
		ebus,returncode,endprog,
		gotoMaske,masknr,fieldnr,
		absolute_fieldnr,nextfield,ebusmain.eb_trans,ebusmain.eb_ndata,
		ebusmain.eb_adata,endmenue,ebusmain.displayAll,
		ebusmain.endselect,ebusmain.eb_sela,ebusmain.eb_sel_pos
		);
		// Cleared again so the next macro starts without a leftover request.
		gotoMaske=0;
		nextfield=0;
		endprog=false;
		ebus.akt_icon_subProgID=ebusSubProg.id;
		// The pending select refresh moves into the result and is cleared under its lock, so it is
		// delivered once.
		synchronized(ebus.selrefresh_sync)
		{
			er.selrefresh=ebus.selrefresh;
			ebus.selrefresh=null;
		}
		// Restored after the snapshot, so the result still reflects the macro's state.
		ebusmain.onKey_changed=_onKey_changed;
		ebusmain.e_fenr=_e_fenr;
		if(showIcons)
		{
			ebusmain.__showOnKeyIcons();
		}
		return er;
	}

	/** Starte Makro
	 * 
	 * @param macro_index Nummer des Makros.
	 * @param pa_jobnr Session Zugehörigkeit. */
	public int __macros(int macro_index,int pa_jobnr)
	{
		// Calls macro macro_index with the job number; an unknown index returns 1.
		int returncode=0;
		try
		{
			// Numbers match the macroNames entries, e.g. 5 is INIT and 13 PRINT.TEXT.2.
			switch(macro_index)
			{
			case 1:returncode=__mac1(pa_jobnr);break;
			case 2:returncode=__mac2(pa_jobnr);break;
			case 3:returncode=__mac3(pa_jobnr);break;
			case 4:returncode=__mac4(pa_jobnr);break;
			case 5:returncode=__mac5(pa_jobnr);break;
			case 6:returncode=__mac6(pa_jobnr);break;
			case 7:returncode=__mac7(pa_jobnr);break;
			case 8:returncode=__mac8(pa_jobnr);break;
			case 9:returncode=__mac9(pa_jobnr);break;
			case 10:returncode=__mac10(pa_jobnr);break;
			case 11:returncode=__mac11(pa_jobnr);break;
			case 12:returncode=__mac12(pa_jobnr);break;
			case 13:returncode=__mac13(pa_jobnr);break;
			// Numbers without a method, e.g. 0 or 14, do nothing and count as success.
			default:
				{
					returncode=1;
					break;
				}
			}
		}
		catch(Exception ex)
		{
			// An exception is reported and turned into 1, so it never produces the -1 that stops a
			// calling macro.
			ebus.exception(ex);
			returncode=1;
		}
		return returncode;
	}

	/** Feldinhalte löschen 
	 * 
	 * @param maske MaskenNr
	 * @param maskepositionen Durch Semikolon getrennte Feldpositionen. */
	public void __fclear(int maske, String maskepositionen)
	{
		// Each ';'-separated entry is decoded with Integer.decode, so "0x10" means 16 and "010"
		// means 8. An entry that fails to decode is skipped silently.
		int size_mp=EbusStatic.__instcount(maskepositionen,";");
		for (int mp=1;mp<=size_mp;mp++)
		{
			try
			{
				// The values are cleared through __setValue, so maske must be 10 for this form and
				// the cache old_value10 is cleared too.
				this.__setValue(maske,Integer.decode(EbusStatic.substr(maskepositionen,";",mp)).intValue(),"");
			}
			catch(Exception e)
			{
			}
		}
	}

	/** Masken Variablen initialisieren. */
	private void __maskVarInit()
	{
		// Labels of the two buttons at form positions 22 and 23.
		m010_055=ebus.getString("&Drucken");
		m010_056=ebus.getString("&Programmende");
	}

	/** Initialisierung der Indexfiles. Variante 1. */
	private void __gdinit1()
	{
		// Defines index file 1, DPREISE, and registers it with the framework so that
		// __indexOpen(1) in Drucktst_begin can open it.
		I_DPREISE=new EbusIndexFile(1,ebusmain,"DPREISE",2,1,false,false,25,1,true,0,"2");
		ebusmain.indexFiles.add(I_DPREISE);
		// Fields must be added before initialize, and the key after it.
		I_DPREISE.add("ARTIKEL$","",20,0);
		I_DPREISE.add("PREIS","",5,2);
		I_DPREISE.initialize();
		// The numeric key of length 20 is added as key 0.
		I_DPREISE.addKey(0,'N',20,"1");
	}

	/** Initialisierung der Indexfiles. */
	private void __gdinit()
	{
		__gdinit1();
	}

	private void progInit()
	{
		// Called from the constructor before createMainframe, which receives this table.
		ebusmain.maximized=0;
		ebusmain.standardOnKey[0]=1;
		ebusmain.standardOnKey[1]=4;
		ebusmain.standardOnKey[2]=3;
		ebusmain.standardOnKey[3]=5;
		ebusmain.standardOnKey[4]=6;
		ebusmain.standardOnKey[5]=7;
		ebusmain.standardOnKey[6]=11;
		ebusmain.standardOnKey[7]=25;
	}

	/** hole Makros für Funktionstasten. */
	public String getOnKeyMacros()
	{
		// Returns the function-key macro assignments of this program's onKey table as a string.
		return ebusmain.__getmacros(onKey,0);
	}

	/** setze Makros für Funktionstasten. */
	public void setOnKeyMacros(String s)
	{
		ebusmain.__putmacros(0,this,onKey,ebusSubProg.id,s,0);
	}

	/** hole Hilfetext von Funktionstaste. */
	public String getOnKeyHelptext(int taste)
	{
		// taste must be a valid onKey index.
		return onKey[taste].helptext;
	}

	/** EBUS-Methode, die fuer die Eventbearbeitung
	 * verwendet wird. 
	 * @param onevent_id event id.
	 * @return EbusOnEventData */
	public EbusOnEventData getOnEventMacro(int onevent_id)
	{
		// Returns null when no handler is registered for onevent_id; otherwise a copy of its macro
		// number and sub-program id.
		if (ebusmain.onEvent[onevent_id]==null)
		{
			return null;
		}
		return new EbusOnEventData(ebusmain.onEvent[onevent_id].macroNummer,ebusmain.onEvent[onevent_id].subProgID);
	}

	/** EBUS-Methode. Setzt onEvent macro
	 * @param onevent_id: ID des On_Event
	 * @param macro_nummer: ID des macros.
	 */
	public void setOnEventMacro(int onevent_id, int macro_nummer)
	{
		if (ebusmain.onEvent[onevent_id]!=null)
		{
			ebusmain.onEvent[onevent_id].macroNummer=macro_nummer;
		}
	}

	/** Hole Inhalt einer Variablen
	 * @param variablennummer Laufnummer des Datenelements
	 * @return Object Inhalt der Variablen. */
	public Object getVar(int variablennummer)
	{
		// Numbers follow varNames; numeric variables come back boxed as Double, h_24 as the whole
		// array, and unknown numbers as null.
		switch(variablennummer)
		{
			case 1:{ return h_1;}
			case 2:{ return h_2;}
			case 3:{ return h_3;}
			case 4:{ return h_4;}
			case 5:{ return h_5;}
			case 6:{ return h_6;}
			case 7:{ return Double.valueOf(h_7);}
			case 8:{ return Double.valueOf(h_8);}
			case 9:{ return Double.valueOf(h_9);}
			case 10:{ return Double.valueOf(h_10);}
			case 11:{ return Double.valueOf(h_11);}
			case 12:{ return Double.valueOf(h_12);}
			case 13:{ return Double.valueOf(h_13);}
			case 14:{ return Double.valueOf(h_14);}
			case 15:{ return Double.valueOf(h_15);}
			case 16:{ return Double.valueOf(h_16);}
			case 17:{ return h_17;}
			case 18:{ return h_18;}
			case 19:{ return h_19;}
			case 20:{ return h_20;}
			case 21:{ return h_21;}
			case 22:{ return h_22;}
			case 23:{ return Double.valueOf(h_23);}
			case 24:{ return h_24;}
			case 25:{ return Double.valueOf(h_25);}
			case 26:{ return Double.valueOf(h_26);}
			case 27:{ return Double.valueOf(h_27);}
			case 28:{ return h_28;}
			case 29:{ return h_29;}
			case 30:{ return Double.valueOf(h_30);}
			case 31:{ return Double.valueOf(h_31);}
			case 32:{ return Double.valueOf(h_32);}
			case 33:{ return h_33;}
			case 34:{ return Double.valueOf(h_34);}
			case 35:{ return Double.valueOf(h_35);}
		}
		return null;
	}

	/** setze in Variablen Wert.
	 * @param variablennummer Laufnummer des Datenelements
	 * @param inhalt Inhalt der Variablen. */
	public void setVar(int variablennummer,Object inhalt)
	{
		// Numeric double variables are parsed from a String with __atodVal, long variables are
		// cast from Integer, and h_24 is set through setStringArray. Unknown numbers are ignored.
		switch(variablennummer)
		{
			// -1 and 0 address the selection edit value and key of the framework rather than
			// program variables.
			case -1:{ ebus.seledit_wert=(String)inhalt;break;}
			case 0:{ ebus.seledit_taste=(String)inhalt;break;}
			case 1:{ h_1=(String)inhalt;break;}
			case 2:{ h_2=(String)inhalt;break;}
			case 3:{ h_3=(String)inhalt;break;}
			case 4:{ h_4=(String)inhalt;break;}
			case 5:{ h_5=(String)inhalt;break;}
			case 6:{ h_6=(String)inhalt;break;}
			case 7:{ h_7=ebus.__atodVal((String)inhalt);break;}
			case 8:{ h_8=ebus.__atodVal((String)inhalt);break;}
			case 9:{ h_9=ebus.__atodVal((String)inhalt);break;}
			case 10:{ h_10=ebus.__atodVal((String)inhalt);break;}
			case 11:{ h_11=ebus.__atodVal((String)inhalt);break;}
			case 12:{ h_12=ebus.__atodVal((String)inhalt);break;}
			case 13:{ h_13=ebus.__atodVal((String)inhalt);break;}
			case 14:{ h_14=ebus.__atodVal((String)inhalt);break;}
			case 15:{ h_15=ebus.__atodVal((String)inhalt);break;}
			case 16:{ h_16=ebus.__atodVal((String)inhalt);break;}
			case 17:{ h_17=(String)inhalt;break;}
			case 18:{ h_18=(String)inhalt;break;}
			case 19:{ h_19=(String)inhalt;break;}
			case 20:{ h_20=(String)inhalt;break;}
			case 21:{ h_21=(String)inhalt;break;}
			case 22:{ h_22=(String)inhalt;break;}
			// The cast to Integer is widened to the long field; a non-Integer value throws
			// ClassCastException.
			case 23:{ h_23=(Integer)inhalt;break;}
			case 25:{ h_25=(Integer)inhalt;break;}
			case 26:{ h_26=(Integer)inhalt;break;}
			case 27:{ h_27=(Integer)inhalt;break;}
			case 28:{ h_28=(String)inhalt;break;}
			case 29:{ h_29=(String)inhalt;break;}
			case 30:{ h_30=ebus.__atodVal((String)inhalt);break;}
			case 31:{ h_31=(Integer)inhalt;break;}
			case 32:{ h_32=(Integer)inhalt;break;}
			case 33:{ h_33=(String)inhalt;break;}
			case 34:{ h_34=(Integer)inhalt;break;}
			case 35:{ h_35=(Integer)inhalt;break;}
		}
	}

	/**
	 * Window geometry and options passed to createMainframe in the constructor.
	 */
	private int mainsize_y = 24;
	private int mainsize_x = 80;
	private int mainpos_x = -999;
	private int mainpos_y = -999;
	private int mainpixel_y = 0;
	private int mainpixel_x = 0;
	private int fontheight = 0;
	private String progIcon = "ebusjava.gif";
	private String iniFile = "";
	private int noConfig = 0;
	private int noIni = 0;
	private int noMaxi = 0;
	private int noMini = 0;
	private int noThick = 0;
	/**
	 * Read by the constructor before it creates any window; with true no main window is built.
	 */
	private boolean no_mainframe = false;
	private int p_maxIcons = 24;
	private int menue = 0;
	private String mainHeader = "Drucktst";
	private String chainProg = "";
	private String m010_055;
	private String m010_056;
	private String h_1 = "";
	private String h_2 = "";
	private String h_3 = "";
	private String h_4 = "";
	private String h_5 = "";
	private String h_6 = "";
	private double h_7 = 0;
	private double h_8 = 0;
	private double h_9 = 0;
	private double h_10 = 0;
	private double h_11 = 0;
	private double h_12 = 0;
	private double h_13 = 0;
	private double h_14 = 0;
	private double h_15 = 0;
	private double h_16 = 0;
	private String h_17 = "";
	private String h_18 = "";
	private String h_19 = "";
	private String h_20 = "";
	private String h_21 = "";
	private String h_22 = "";
	private long h_23 = 0;
	/**
	 * Slots 1 to 10 hold bin names from READ.BINS; slot 0 is not written there.
	 */
	private String[] h_24 = EbusStatic.dimString(11);
	private long h_25 = 0;
	private long h_26 = 0;
	private long h_27 = 0;
	private String h_28 = "";
	private String h_29 = "";
	private double h_30 = 0;
	private long h_31 = 0;
	private long h_32 = 0;
	private String h_33 = "";
	private long h_34 = 0;
	private long h_35 = 0;
	private int source_mnr[] ={0,10};

	/** get Exit Code fuer Programm */
	public int getExitCode()
	{
		return exitcode;
	}

	/** setze Exit Code fuer Programm. */
	public void setExitCode(int pa_exitcode)
	{
		exitcode=pa_exitcode;
	}

	/**
	 * -2 and -1 return the name tables, and 24 returns h_24 itself for idx -1 or a two-element
	 * array {"", h_24[idx]}. Other numbers return null.
	 */
	public String[] getStringArray(int varnr,int idx)
	{
		switch(varnr)
		{
			case -2:{return varNames;}
			case -1:{return macroNames;}
			case 24:
			{
				if (idx==-1)
				{
					return h_24;
				}
				// The value sits at index 1, matching the one-based variable arrays.
				return new String[]{"",h_24[idx]};
			}
		}
		return null;
	}

	/**
	 * No numeric array variables exist here, so this always returns null.
	 */
	public Double getDoubleArray(int varnr,int idx)
	{
		switch(varnr)
		{
		}
		return null;
	}

	/**
	 * Writes the string array variable 24: idx -1 copies from w[0] onward into the matching slots,
	 * stopping at the end of h_24, and any other idx takes w[0].
	 */
	public void setStringArray(int varnr,String[] w,int idx)
	{
		switch(varnr)
		{
			case 24:
			{
				if (idx==-1)
				{
					// Elements of w beyond h_24's 11 slots are dropped.
					for(int ww=0;ww<w.length;ww++)
					{
						if (ww<h_24.length)
						{
							h_24[ww]=w[ww];
						}
					}
				}
				else
				{
					// idx is not range-checked here; it must lie within 0 to 10.
					h_24[idx]=w[0];
				}
				break;
			}
		}
	}

	/**
	 * No long or double array variables exist, so this and setDoubleArray change nothing.
	 */
	public void setIntArray(int varnr,int idx, long w)
	{
		switch(varnr)
		{
		}
	}

	public void setDoubleArray(int varnr,int idx, double w)
	{
		switch(varnr)
		{
		}
	}

	/**
	 * Index equals the macro number used by __macros, so entry 0 is empty.
	 */
	public String[] macroNames=
	{
		"",
		"DRUCKTST.VOR.SCHACHT",
		"DRUCKTST.NACH.SCHACHT",
		"DRUCKTST.START",
		"DRUCKTST.PROGRAMM.ENDE",
		"DRUCKTST.INIT",
		"DRUCKTST.SETZE.FUSS",
		"DRUCKTST.PRINT.LIST",
		"DRUCKTST.PRINT.ASCII.SET",
		"DRUCKTST.PRINT.TEXT",
		"DRUCKTST.PRINT.PICTURE",
		"DRUCKTST.PRINT.RASTER",
		"DRUCKTST.READ.BINS",
		"DRUCKTST.PRINT.TEXT.2"
	};
	/**
	 * Each entry lists name, dimension, number and type, where the number matches getVar and
	 * setVar and the type letter s, d or l matches a String, double or long field. Empty entries
	 * have no name exposed.
	 */
	public String[] varNames=
	{
		"",
		"AUTORECORDER$;;1;s;",
		"QUERDRUCK$;;2;s;",
		"RECORDER_DATEI$;;3;s;",
		"SCHRIFT$;;4;s;",
		"BIN$;;5;s;",
		"BIN_NAMES$;;6;s;",
		"VORDER_ROT;;7;d;",
		"VORDER_GRUEN;;8;d;",
		"VORDER_BLAU;;9;d;",
		"HINTER_ROT;;10;d;",
		"HINTER_GRUEN;;11;d;",
		"HINTER_BLAU;;12;d;",
		"VORDER_PLATZ;;13;d;",
		"HINTER_PLATZ;;14;d;",
		"HOEHE;;15;d;",
		"BREITE;;16;d;",
		"DOKUMENT$;;17;s;",
		"DRUCKER$;;18;s;",
		"FUELL_DRUCKER$;;19;s;",
		"FUSS$;;20;s;",
		"RECORDER$;;21;s;",
		"",
		"NBINS%;;23;l;",
		"BIN_NAME_TABLE$;[11];24;s;",
		"","","","","","","","",
		"BIN_NAMES2$;;33;s;",
		"",""
	};
}
