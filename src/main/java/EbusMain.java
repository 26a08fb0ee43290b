/*
 * Extends the shared runtime with the main window, the index files, the print calls, and the
 * string and number helpers that a program calls. Print calls go straight to one EbusPrintJob.
 * Index-file calls find their file by number in indexFiles. Masks replace the content of the main
 * frame. exit is the only shutdown path: it sends pending pages, disposes of the frame and wakes
 * waiting masks, and it does this only once. Subclasses supply macros, access to variables and
 * updates of field values.
 */
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.InetAddress;
import java.text.DecimalFormatSymbols;
import java.util.Hashtable;
import java.util.Vector;
import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Laufzeit des Hauptprogramms: was ein Programm über ebusmain erreicht. */
public abstract class EbusMain extends Ebus
{
	public EbusMain ebusmain;
	public Object programmobject;
	public JFrame mainframe;
	public String e_command="";
	public String e_gendate="";
	public String e_mainprogname="";
	public String e_client_name="";
	public boolean ist_client=false;
	public int onKeySize=13;
	public int bell_fl=0;
	public int mainframe_maxicons=0;
	public int maximized=0;
	public int[] standardOnKey=new int[8];
	public Vector<EbusSubProg> unterprogramme=new Vector<EbusSubProg>();
	public Vector<EbusIndexFile> indexFiles=new Vector<EbusIndexFile>();
	public EbusOnEventData[] onEvent=new EbusOnEventData[10];
	/** Funktionstasten der Masken, gesetzt von __onfu. */
	public EbusOnKey[] onKeyTabelle;
	public boolean onKey_changed=false;
	public boolean prog_ending=false;
	public int displayAll=0;
	public int nodisplay=0;
	public int e_fenr=0;
	public int mnr=0;
	public int eb_box_extent_hori=0;
	public int eb_box_extent_verti=0;
	public int eb_num_field_mode=0;
	public int eb_trans=0;
	public int eb_ndata=0;
	public int eb_adata=0;
	public int endselect=0;
	public int eb_sela=0;
	public int eb_sel_pos=0;
	public int eb_rep_lg=0;
	public int e_rep_br=0;
	public int autorecorder_fl=0;
	public int show_f1button=0;
	public String eb_lp_recorder_file="";
	public int eb_lp_orientation=1;
	public int eb_lp_paperbox=0;
	public double gr_lp_y_offset=0;
	public double gr_lp_x_offset=0;
	/**
	 * The job is created during field initialisation and keeps this object for offsets, the paper
	 * box, the recorder file and error logging.
	 */
	public EbusPrintJob ebusPrintJob=new EbusPrintJob(this);
	public Object ok_sync=new Object();
	/** Je Thread, ob die letzte Dateioperation gelang. */
	public Hashtable<Thread,Boolean> okMap=new Hashtable<Thread,Boolean>();
	/**
	 * Result of the last file operation from any thread. okMap_put copies it into okMap under the
	 * calling thread.
	 */
	private boolean ok=false;
	private int subProgZaehler=0;

	/** Makro des Programms starten. */
	public abstract EbusMacroRetcode starteMacro(int pa_macro,EbusMacroData pa_data);

	/** Wert eines Maskenfelds an das Programm geben. */
	public abstract void __setValue(int pa_maske,int pa_pos,String pa_wert);

	/** Alle wartenden Masken wecken. */
	public abstract void __notifyAll();

	/** Inhalt einer Variablen. */
	public abstract Object getVar(int pa_nr);

	/** Textfeld des Programms (-2: Variablennamen). */
	public abstract String[] getStringArray(int pa_nr,int pa_idx);

	/** Unterprogramm anmelden und ihm eine id geben. */
	public void addSubProg(EbusSubProg pa_sp)
	{
		// Ids start at 1 and go up by one with each call.
		pa_sp.id=++subProgZaehler;
	}

	public String __get_computername()
	{
		try
		{
			// Any failure in the lookup gives an empty name instead of an exception.
			return InetAddress.getLocalHost().getHostName();
		}
		catch(Exception ex)
		{
			return "";
		}
	}

	public String __get_username()
	{
		return System.getProperty("user.name");
	}

	/** Dezimaltrenner der Standard-Locale bestimmen. */
	public void localeBerechnen()
	{
		// Sets the separator that __atodVal and __str use, so it should run before numbers are
		// read or written. A German default locale gives ','.
		dezimal=DecimalFormatSymbols.getInstance().getDecimalSeparator();
	}

	/** Hauptfenster erzeugen: Titel, Größe in Zeilen und Spalten, -999 zentriert. */
	public void createMainframe(int pa_zeilen,int pa_spalten,int pa_posY,int pa_posX,int pa_pixelY,int pa_pixelX,String pa_titel,int pa_maxIcons,String pa_font,int pa_style,int pa_fontheight,int[] pa_standardOnKey,int pa_menue,int pa_maximized,String pa_chainProg,String pa_icon,String pa_iniFile,int pa_noConfig,int pa_noIni,int pa_noMaxi,int pa_noMini,int pa_noThick)
	{
		mainframe=new JFrame(pa_titel);
		// Closing the window goes through exit, so pending print pages are sent before the frame
		// goes away.
		mainframe.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		mainframe.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent pa_e)
			{
				exit(0,1);
			}
		});
		try
		{
			// A missing or unreadable icon is ignored, and the frame keeps its default icon.
			mainframe.setIconImage(ImageIO.read(new File(pa_icon)));
		}
		catch(Exception ex)
		{
		}
		// The size comes from the cell size, so initEbus must run first. With 25 rows, 80 columns
		// and cells of 21 by 8, the content area is 640 by 525.
		mainframe.getContentPane().setPreferredSize(new Dimension(pa_spalten*wx,pa_zeilen*wy));
		mainframe.pack();
		// Only the Y position is checked: -999 centres the frame, and any other value leaves the
		// placement to the platform.
		if (pa_posY==-999)
		{
			mainframe.setLocationRelativeTo(null);
		}
		mainframe.setVisible(true);
	}

	/** Maske im Hauptfenster zeigen; kehrt sofort zurück. */
	public void startMaske(int pa_id,EbusMask pa_maske,int pa_fieldnr)
	{
		// The work runs on the event thread, so callers on other threads never touch Swing
		// directly. The previous mask is removed before the new one is added.
		SwingUtilities.invokeLater(()->
		{
			mainframe.getContentPane().removeAll();
			mainframe.getContentPane().add(pa_maske);
			mainframe.validate();
			mainframe.repaint();
		});
	}

	/** Programm beenden: Druckjob senden, Fenster schließen, wartende Masken wecken. */
	public synchronized void exit(int pa_code,int pa_flag)
	{
		// Because the method is synchronized and checks this flag, a second call, such as closing
		// the window while exit is running, does nothing.
		if (prog_ending)
		{
			return;
		}
		prog_ending=true;
		ebusPrintJob.senden();
		if (mainframe!=null)
		{
			mainframe.dispose();
		}
		// Masks are woken last, so they already see prog_ending set.
		__notifyAll();
	}

	/** Zugriff auf Masken beginnen: nichts zu tun. */
	public void startMaskenZugriff()
	{
	}

	/** Die Masken zeigen keine Tastensymbole. */
	public void __showOnKeyIcons()
	{
	}

	/** Funktionstasten-Tabelle der Masken setzen. */
	public void __onfu(int pa_a,int pa_id,EbusOnKey[] pa_onKey,int pa_b,String pa_c)
	{
		onKeyTabelle=pa_onKey;
	}

	/** Makros der Tasten als "taste:makro;". */
	public String __getmacros(EbusOnKey[] pa_onKey,int pa_a)
	{
		String text="";
		// Keys with macro 0 are left out. Keys 1 and 3 with macros 7 and 9 give "1:7;3:9;".
		for (EbusOnKey ok : pa_onKey)
		{
			if (ok.macro!=0)
			{
				text+=ok.key+":"+ok.macro+";";
			}
		}
		return text;
	}

	/** Makros der Tasten aus "taste:makro;" setzen. */
	public void __putmacros(int pa_a,EbusMain pa_prog,EbusOnKey[] pa_onKey,int pa_id,String pa_macros,int pa_b)
	{
		for (String eintrag : pa_macros.split(";"))
		{
			if (!eintrag.isEmpty())
			{
				// The key number is the index into pa_onKey, so an index outside the array throws.
				// Parts that are not numbers read as 0.
				pa_onKey[(int)__atodVal(EbusStatic.substr(eintrag,":",1))].macro=(int)__atodVal(EbusStatic.substr(eintrag,":",2));
			}
		}
	}

	/**
	 * Searches indexFiles in order by nr. An unknown number gives null, so __initialize throws and
	 * __indexOpen returns -1.
	 */
	private EbusIndexFile indexFile(int pa_nr)
	{
		for (EbusIndexFile datei : indexFiles)
		{
			if (datei.nr==pa_nr)
			{
				return datei;
			}
		}
		return null;
	}

	/** Indexdatei öffnen; -1 wenn das nicht geht. */
	public int __indexOpen(int pa_nr)
	{
		try
		{
			indexFile(pa_nr).oeffnen();
			return 0;
		}
		catch(Exception ex)
		{
			exception(ex);
			return -1;
		}
	}

	/** Leseposition vor den ersten Satz setzen. */
	public void __initialize(int pa_nr)
	{
		indexFile(pa_nr).initialize();
	}

	public void __printcmd(int pa_code,String pa_arg)
	{
		ebusPrintJob.printcmd(pa_code,pa_arg);
	}

	public void __pra(int pa_job,EbusMain pa_prog,int pa_a,int pa_b,String pa_c,int pa_d,String pa_text,String pa_ende)
	{
		ebusPrintJob.pra(pa_text,pa_ende);
	}

	/** Schalter des Drucks; unter Java ohne Wirkung. */
	public void __setSwitch(int pa_job,EbusMain pa_prog,int pa_schalter,int pa_wert)
	{
	}

	public void __gr_rgb(int pa_job,EbusMain pa_prog,int pa_platz,int pa_r,int pa_g,int pa_b)
	{
		ebusPrintJob.rgb(pa_platz,pa_r,pa_g,pa_b);
	}

	public int __gr_lpline(int pa_einheit,double pa_y1,double pa_x1,double pa_y2,double pa_x2,double pa_breite,int pa_r,int pa_g,int pa_b)
	{
		return ebusPrintJob.linie(pa_y1,pa_x1,pa_y2,pa_x2,pa_breite,pa_r,pa_g,pa_b);
	}

	public int __lprint_picture(int pa_zeile,int pa_spalte,int pa_h,int pa_w,int pa_flag,String pa_datei)
	{
		return ebusPrintJob.bild(pa_zeile,pa_spalte,pa_h,pa_w,pa_datei);
	}

	/** Namen der Drucker, pa_trenner dazwischen. */
	public String __gr_get_printernames(String pa_trenner)
	{
		return String.join(pa_trenner,ebusPrintJob.druckernamen());
	}

	/** Namen der Papierschächte des gewählten Druckers, ";" dazwischen. */
	public String __gr_lppaperboxnames()
	{
		return String.join(";",ebusPrintJob.schachtnamen());
	}

	/** Platz (ab 1) des Schachts pa_name, 0 wenn es ihn nicht gibt. */
	public int __gr_lppaperboxnumber(String pa_name)
	{
		return ebusPrintJob.schachtnamen().indexOf(pa_name)+1;
	}

	public boolean __vgl(String pa_a,int pa_op,String pa_b)
	{
		// Only tests equality; pa_op is not consulted.
		return pa_a.equals(pa_b);
	}

	public String __dalpha(String pa_text,int pa_len)
	{
		// Cuts the text to at most pa_len characters; shorter texts are returned unchanged.
		return pa_text.length()>pa_len?pa_text.substring(0,pa_len):pa_text;
	}

	/** Zahl als Text, ganze Zahlen ohne Nachkommastellen. */
	public String __str(int pa_a,double pa_wert)
	{
		// Whole values print without decimals, so 3.0 gives "3". With a ',' separator, 2.5 gives
		// "2,5".
		if (pa_wert==Math.rint(pa_wert))
		{
			return String.valueOf((long)pa_wert);
		}
		return String.valueOf(pa_wert).replace('.',dezimal);
	}

	public String __stri(int pa_anzahl,String pa_text)
	{
		// A negative count gives an empty string.
		return pa_text.repeat(Math.max(pa_anzahl,0));
	}

	public String __chr(int pa_code)
	{
		return String.valueOf((char)pa_code);
	}

	/** Platz (ab 1) von pa_teil in pa_text ab pa_start, 0 wenn nicht enthalten. */
	public int __inst(int pa_start,String pa_text,String pa_teil)
	{
		// Converts between positions counted from 1 and from 0. Searching "b" in "abc" from 1
		// searches from index 0, finds index 1 and returns 2. A miss gives -1+1=0.
		return pa_text.indexOf(pa_teil,pa_start-1)+1;
	}

	public String __mid(String pa_text,int pa_start,int pa_len)
	{
		// The start is clamped to the text and the length to at least 0. So __mid("abc",2,5) gives
		// "bc", and a start past the end gives "".
		int von=Math.min(Math.max(pa_start-1,0),pa_text.length());
		return pa_text.substring(von,Math.min(von+Math.max(pa_len,0),pa_text.length()));
	}

	/** 1, solange pa_wert pa_bis nicht überschritten hat. */
	public int __for(double pa_wert,double pa_bis,double pa_schritt)
	{
		// The step sets the direction: with step -1, a count from 5 down to 1 goes on while the
		// value is at least 1.
		return (pa_schritt>=0?pa_wert<=pa_bis:pa_wert>=pa_bis)?1:0;
	}

	public void __kill(String pa_datei)
	{
		// Only records whether the delete worked. okMap_put must follow for the current thread to
		// see the result.
		ok=new File(pa_datei).delete();
	}

	/** Für den Thread festhalten, ob die letzte Dateioperation gelang. */
	public void okMap_put()
	{
		okMap.put(Thread.currentThread(),ok);
	}

	/** Java-Texte sind Unicode: nichts umzusetzen. */
	public String __ansi_to_oem(String pa_text)
	{
		return pa_text;
	}
}
