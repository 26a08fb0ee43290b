/*
 * Collects print output as deferred drawing steps and sends it as one job. Each page is a list of
 * Graphics2D callbacks, added to a Book together with its PageFormat. Text, lines and pictures add
 * callbacks at a cursor measured in points, with 12 points per line and 7.2 points per column.
 * senden hands the Book to the chosen printer, and to a PostScript recorder file if that is
 * switched on, and then starts again. Settings from printcmd and rgb apply only to output added
 * after them.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Vector;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaTray;

/** Druckjob: sammelt Seiten und sendet sie an Drucker und Recorder. */
public class EbusPrintJob
{
	private EbusMain ebusmain;
	/** Gewählter Drucker, null ohne Drucker. */
	private PrintService drucker=PrintServiceLookup.lookupDefaultPrintService();
	/** Gehaltene Seiten mit ihren Formaten. */
	public Book seiten=new Book();
	/** Zeichnungen der Seite, die gefüllt wird; null, bis die nächste beginnt. */
	private Vector<Consumer<Graphics2D>> seite=null;
	private boolean recorder=false;
	private int ausrichtung=PageFormat.PORTRAIT;
	private String schrift=Font.MONOSPACED;
	private int stil=0;
	/**
	 * The size is in twentieths of a point, so 240 gives a 12-point font.
	 */
	private double groesse=240;
	private int vg=0;
	private int hg=0;
	/**
	 * There are 256 colour places, null until rgb sets them. An unset foreground prints black, and
	 * an unset background prints nothing.
	 */
	private Color[] farben=new Color[256];
	/** Cursor: Zeile ab 1, x in Punkt vom linken Rand. */
	private double zeile=1;
	private double x=0;

	public EbusPrintJob(EbusMain pa_ebusmain)
	{
		ebusmain=pa_ebusmain;
	}

	/** Namen aller Drucker. */
	public Vector<String> druckernamen()
	{
		Vector<String> namen=new Vector<String>();
		for (PrintService ps : PrintServiceLookup.lookupPrintServices(null,null))
		{
			namen.add(ps.getName());
		}
		return namen;
	}

	/** Papierschächte des gewählten Druckers. */
	private Vector<MediaTray> schaechte()
	{
		Vector<MediaTray> schaechte=new Vector<MediaTray>();
		Object medien=drucker==null?null:drucker.getSupportedAttributeValues(Media.class,null,null);
		if (medien instanceof Media[])
		{
			for (Media m : (Media[])medien)
			{
				if (m instanceof MediaTray)
				{
					schaechte.add((MediaTray)m);
				}
			}
		}
		return schaechte;
	}

	/** Namen der Papierschächte des gewählten Druckers. */
	public Vector<String> schachtnamen()
	{
		Vector<String> namen=new Vector<String>();
		for (MediaTray schacht : schaechte())
		{
			namen.add(schacht.toString());
		}
		return namen;
	}

	/** Gehaltene Seiten an den gewählten Drucker und, bei eingeschaltetem Recorder, als PostScript in die Recorderdatei senden. */
	public void senden()
	{
		// The pages are taken and the state is reset first, so output added during or after
		// printing starts a new job. An empty job returns without printing.
		Book book=seiten;
		seiten=new Book();
		seite=null;
		zeile=1;
		x=0;
		if (book.getNumberOfPages()==0)
		{
			return;
		}
		try
		{
			if (drucker!=null)
			{
				PrintRequestAttributeSet attribute=new HashPrintRequestAttributeSet();
				Vector<MediaTray> schaechte=schaechte();
				// Paper box 1 picks the first tray the printer reports. A value of 0 or out of
				// range leaves the tray to the printer.
				if (ebusmain.eb_lp_paperbox>0 && ebusmain.eb_lp_paperbox<=schaechte.size())
				{
					attribute.add(schaechte.get(ebusmain.eb_lp_paperbox-1));
				}
				drucken(book,drucker,attribute);
			}
			if (recorder)
			{
				// PostScript is appended to the recorder file using the first stream factory
				// found. If none is found, indexing [0] throws and the error is logged.
				try (FileOutputStream out=new FileOutputStream(ebusmain.eb_lp_recorder_file,true))
				{
					drucken(book,StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PAGEABLE,"application/postscript")[0].getPrintService(out),new HashPrintRequestAttributeSet());
				}
			}
		}
		catch(Exception ex)
		{
			ebusmain.exception(ex);
		}
	}

	private void drucken(Book pa_book,PrintService pa_service,PrintRequestAttributeSet pa_attribute) throws PrinterException
	{
		PrinterJob job=PrinterJob.getPrinterJob();
		job.setPrintService(pa_service);
		job.setPageable(pa_book);
		job.print(pa_attribute);
	}

	/** Druckbefehl: 0 senden und Drucker wählen, 1 Schrift, 2 Stil, 3 Größe in 1/20 Punkt, 8 Farbplätze, 9 Recorder, 10 Ausrichtung. */
	public void printcmd(int pa_code,String pa_arg)
	{
		switch(pa_code)
		{
			case 0:
			{
				// Pending pages go to the old printer before the choice changes.
				senden();
				// An empty name selects the default printer. A name that matches no service leaves
				// no printer, so only the recorder receives later output.
				drucker=pa_arg.isEmpty()?PrintServiceLookup.lookupDefaultPrintService():null;
				for (PrintService ps : PrintServiceLookup.lookupPrintServices(null,null))
				{
					if (ps.getName().equals(pa_arg))
					{
						drucker=ps;
					}
				}
				break;
			}
			case 1:schrift=pa_arg;break;
			// In pra, style bits 1 and 2 select bold and italic, and bit 4 selects underline.
			case 2:stil=(int)ebusmain.__atodVal(pa_arg);break;
			case 3:groesse=ebusmain.__atodVal(pa_arg);break;
			case 8:
			{
				// The argument is "foreground;background" given as colour place numbers.
				vg=(int)ebusmain.__atodVal(EbusStatic.substr(pa_arg,";",1));
				hg=(int)ebusmain.__atodVal(EbusStatic.substr(pa_arg,";",2));
				break;
			}
			case 9:recorder=pa_arg.equals("1");break;
			// The argument is ignored. The orientation follows eb_lp_orientation, where 2 means
			// landscape, and applies only to pages started later.
			case 10:ausrichtung=ebusmain.eb_lp_orientation==2?PageFormat.LANDSCAPE:PageFormat.PORTRAIT;break;
		}
	}

	/** Format neuer Seiten: Standardseite des Druckers, ganzes Papier bedruckbar, in der gewählten Ausrichtung. */
	private PageFormat neuesFormat()
	{
		PrinterJob job=PrinterJob.getPrinterJob();
		try
		{
			if (drucker!=null)
			{
				job.setPrintService(drucker);
			}
		}
		catch(PrinterException ex)
		{
			ebusmain.exception(ex);
		}
		PageFormat format=job.defaultPage();
		Paper papier=format.getPaper();
		// The whole sheet is made printable, so positions are measured from the paper edge.
		papier.setImageableArea(0,0,papier.getWidth(),papier.getHeight());
		format.setPaper(papier);
		format.setOrientation(ausrichtung);
		return format;
	}

	/** Format der Seite, die gefüllt wird, sonst der nächsten. */
	private PageFormat format()
	{
		// An open page keeps its own format. With no open page, a new format is built that
		// reflects the current orientation.
		return seite==null?neuesFormat():seiten.getPageFormat(seiten.getNumberOfPages()-1);
	}

	/** Zeichnung auf die aktuelle Seite; fehlt sie, wird sie angelegt. */
	private void zeichnen(Consumer<Graphics2D> pa_zeichnung)
	{
		if (seite==null)
		{
			Vector<Consumer<Graphics2D>> neu=new Vector<Consumer<Graphics2D>>();
			// The page's Printable replays the list on every call, so steps added after the page
			// is appended still print.
			seiten.append((g,f,i)->
			{
				for (Consumer<Graphics2D> z : neu)
				{
					z.accept((Graphics2D)g);
				}
				return Printable.PAGE_EXISTS;
			},neuesFormat());
			seite=neu;
		}
		seite.add(pa_zeichnung);
	}

	private double mm(double pa_mm)
	{
		// There are 72 points per inch, so 25.4 mm gives 72 points and 10 mm about 28.35.
		return pa_mm*72/25.4;
	}

	/** Oberkante einer Zeile in Punkt, mit Versatz. */
	private double oben(double pa_zeile)
	{
		return (pa_zeile-1)*12+mm(ebusmain.gr_lp_y_offset);
	}

	/** Linke Kante in Punkt, mit Versatz. */
	private double links(double pa_x)
	{
		return pa_x+mm(ebusmain.gr_lp_x_offset);
	}

	/** Text am Cursor; Ende " " geht an den Anfang der nächsten Zeile, chr(12) beginnt eine neue Seite. */
	public void pra(String pa_text,String pa_ende)
	{
		if (pa_text.equals("\f"))
		{
			seite=null;
			zeile=1;
			x=0;
		}
		else if (!pa_text.isEmpty())
		{
			// Style bits 0 and 1 give plain, bold or italic. The size is groesse/20, so 240 gives
			// 12 points.
			Font font=new Font(schrift,stil&3,1).deriveFont((float)(groesse/20));
			if ((stil&4)!=0)
			{
				font=font.deriveFont(Map.of(TextAttribute.UNDERLINE,TextAttribute.UNDERLINE_ON));
			}
			final Font f=font;
			// The colours are read now, so a later rgb call does not change text that is already
			// placed.
			final Color vorder=farben[vg]==null?Color.BLACK:farben[vg];
			final Color hinter=farben[hg];
			final double px=links(x);
			final double py=oben(zeile);
			// The width is measured at once so that x can move on before anything is drawn.
			final double breite=f.getStringBounds(pa_text,new FontRenderContext(null,true,true)).getWidth();
			zeichnen(g->
			{
				FontMetrics fm=g.getFontMetrics(f);
				if (hinter!=null)
				{
					g.setColor(hinter);
					g.fill(new Rectangle2D.Double(px,py,breite,fm.getHeight()));
				}
				g.setColor(vorder);
				g.setFont(f);
				// drawString expects the baseline, so the ascent is added to the top of the line.
				g.drawString(pa_text,(float)px,(float)(py+fm.getAscent()));
			});
			x+=breite;
		}
		// Any ending other than " " leaves the cursor right after the text.
		if (pa_ende.equals(" "))
		{
			x=0;
			if (zeile==Math.floor(format().getHeight()/12))
			{
				seite=null;
				zeile=1;
			}
			else
			{
				zeile++;
			}
		}
	}

	public void setGridcursor(double pa_zeile,double pa_spalte)
	{
		zeile=pa_zeile;
		// Column 1 is x 0, and each column is 7.2 points, so column 11 is at 72 points.
		x=(pa_spalte-1)*7.2;
	}

	/** Farbe eines Farbplatzes. */
	public void rgb(int pa_platz,int pa_r,int pa_g,int pa_b)
	{
		// A place outside 0-255 throws.
		farben[pa_platz]=new Color(pa_r,pa_g,pa_b);
	}

	/** Linie, Koordinaten in mm, Breite in Punkt. */
	public int linie(double pa_y1,double pa_x1,double pa_y2,double pa_x2,double pa_breite,int pa_r,int pa_g,int pa_b)
	{
		// The offsets are read when the line is added, not when it prints.
		final double dy=mm(ebusmain.gr_lp_y_offset);
		final double dx=mm(ebusmain.gr_lp_x_offset);
		zeichnen(g->
		{
			g.setColor(new Color(pa_r,pa_g,pa_b));
			g.setStroke(new BasicStroke((float)pa_breite));
			// Millimetres are converted to points. The arguments come y first, and the line takes
			// x first.
			g.draw(new Line2D.Double(mm(pa_x1)+dx,mm(pa_y1)+dy,mm(pa_x2)+dx,mm(pa_y2)+dy));
		});
		return 1;
	}

	/** Bild an der Zelle, auf pa_h Zeilen und pa_w Spalten skaliert, bei 0 in eigener Größe; 0 wenn es nicht lesbar ist. */
	public int bild(int pa_zeile,int pa_spalte,int pa_h,int pa_w,String pa_datei)
	{
		BufferedImage bild;
		try
		{
			bild=ImageIO.read(new File(pa_datei));
		}
		catch(IOException ex)
		{
			return 0;
		}
		if (bild==null)
		{
			return 0;
		}
		final double px=links((pa_spalte-1)*7.2);
		final double py=oben(pa_zeile);
		// The scale fills pa_w columns and pa_h rows, so a 144-pixel-wide image in 10 columns
		// scales by 72/144 = 0.5. If either size is 0, the image is drawn at one pixel per point.
		final double sx=pa_h==0 || pa_w==0?1:pa_w*7.2/bild.getWidth();
		final double sy=pa_h==0 || pa_w==0?1:pa_h*12.0/bild.getHeight();
		zeichnen(g->g.drawImage(bild,new AffineTransform(sx,0,0,sy,px,py),null));
		return 1;
	}

	/** Seitenhöhe in ganzen mm (Einheit 4). */
	public long getPageHeight(int pa_einheit)
	{
		// Points are converted back to mm and rounded, so A4 portrait (842 points) gives 297.
		return Math.round(format().getHeight()*25.4/72);
	}

	/** Seitenbreite in ganzen mm (Einheit 4). */
	public long getPageWidth(int pa_einheit)
	{
		return Math.round(format().getWidth()*25.4/72);
	}
}
