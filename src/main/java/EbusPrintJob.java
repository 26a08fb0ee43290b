import java.util.Vector;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaTray;

/** Druckjob: sammelt Seiten und sendet sie an Drucker und Recorder. */
public class EbusPrintJob
{
	private EbusMain ebusmain;
	/** Gewählter Drucker, null ohne Drucker. */
	private PrintService drucker=PrintServiceLookup.lookupDefaultPrintService();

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

	/** Gehaltene Seiten senden. */
	public void senden()
	{
	}

	public void printcmd(int pa_code,String pa_arg)
	{
		throw new UnsupportedOperationException("printcmd");
	}

	public void pra(String pa_text,String pa_ende)
	{
		throw new UnsupportedOperationException("pra");
	}

	public void rgb(int pa_platz,int pa_r,int pa_g,int pa_b)
	{
		throw new UnsupportedOperationException("rgb");
	}

	public int linie(double pa_y1,double pa_x1,double pa_y2,double pa_x2,double pa_breite,int pa_r,int pa_g,int pa_b)
	{
		throw new UnsupportedOperationException("linie");
	}

	public int bild(int pa_zeile,int pa_spalte,int pa_h,int pa_w,String pa_datei)
	{
		throw new UnsupportedOperationException("bild");
	}

	public long getPageHeight(int pa_einheit)
	{
		throw new UnsupportedOperationException("getPageHeight");
	}

	public long getPageWidth(int pa_einheit)
	{
		throw new UnsupportedOperationException("getPageWidth");
	}

	public void setGridcursor(double pa_zeile,double pa_spalte)
	{
		throw new UnsupportedOperationException("setGridcursor");
	}
}
