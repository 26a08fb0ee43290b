/*
 * Lays out a mask as a Swing panel with absolute placement on a grid of character cells wy by wx
 * pixels in size. Fields get positions 1..n in the order they are added. Every user change goes
 * back through setzen to the program's __setValue, and display writes program values into the same
 * positions. Focus entry and exit, buttons and the keys F1 to F12 start macros through
 * starteMacro.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** Maske: Raster aus Zeichenzellen mit Texten und Feldern. */
public class EbusMask extends JPanel
{
	public EbusMain prog;
	private Ebus ebus;
	private int masknr;
	private int wy;
	private int wx;
	/** Die Felder in der Reihenfolge ihres Anlegens: Position 1 bis n. */
	public Vector<JComponent> felder=new Vector<JComponent>();
	private Hashtable<Integer,ButtonGroup> gruppen=new Hashtable<Integer,ButtonGroup>();

	public EbusMask(String pa_progname,int pa_masknr,int pa_a,int pa_b,EbusMain pa_prog,Ebus pa_ebus,int pa_subProgID,int pa_unterprogramm,int pa_zeilen,int pa_spalten,int pa_wy,int pa_wx,String pa_titel,int pa_syncopt,int pa_syncCounter,int pa_hotkey,Font pa_font,int pa_style,int pa_exitmacro,boolean pa_wait,int pa_c,int pa_d,int pa_e,int pa_f,Object pa_g,int pa_tabcontrol,int pa_hilitemode,int pa_extentHori,int pa_extentVerti,int pa_numFieldMode)
	{
		// With a null layout, each component keeps the bounds that platzieren sets.
		super(null);
		prog=pa_prog;
		ebus=pa_ebus;
		masknr=pa_masknr;
		wy=pa_wy;
		wx=pa_wx;
		setBorder(BorderFactory.createTitledBorder(pa_titel));
		for (int taste=1;taste<=12;taste++)
		{
			final int f=taste;
			// WHEN_IN_FOCUSED_WINDOW lets the F keys fire from any field. F1 uses index 1 of
			// onKeyTabelle, so __onfu must set a table of at least 13 entries before a key is
			// pressed.
			getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1+f-1,0),"F"+f);
			getActionMap().put("F"+f,new AbstractAction()
			{
				public void actionPerformed(ActionEvent pa_e)
				{
					makro(prog.onKeyTabelle[f].macro);
				}
			});
		}
	}

	/** Rahmen ohne Lage und Titel: nichts zu zeichnen. */
	public void addBox(String pa_a,String pa_titel,int pa_b)
	{
	}

	/** Text ab Zeile und Spalte; ein leerer Text zeichnet nichts. */
	public void add(int pa_zeile,int pa_spalte,int pa_len,String pa_text)
	{
		if (!pa_text.isEmpty())
		{
			platzieren(new JLabel(pa_text),pa_zeile,pa_spalte,1,pa_len);
		}
	}

	/** Feld anlegen: 'A' Text, 'N' Zahl, 'C' Ankreuzfeld, 'R' Optionsfeld, 'M' Auswahl, 'B' Knopf. */
	public void add(boolean pa_a,char pa_typ,double pa_y,double pa_x,double pa_h,double pa_w,int pa_len,String pa_b,String pa_text,String pa_varname,String pa_picture,String pa_c,String pa_d,String pa_e,int pa_vorMacro,int pa_nachMacro,int pa_f,int pa_g,int pa_varnr,int pa_i,int pa_j)
	{
		// The position is fixed when the field is created, so later display calls must use the
		// same order of adding.
		final int pos=felder.size()+1;
		JComponent feld;
		switch(pa_typ)
		{
			case 'C':
			{
				JCheckBox cb=new JCheckBox();
				// A ticked box reports "J" and an empty one reports "".
				cb.addItemListener(e->setzen(pos,cb.isSelected()?"J":""));
				feld=cb;
				break;
			}
			case 'R':
			{
				JRadioButton rb=new JRadioButton(pa_text);
				// Radio buttons with the same variable number share one group, so only one of them
				// is selected. The selected button reports its own label as the value.
				gruppen.computeIfAbsent(pa_varnr,k->new ButtonGroup()).add(rb);
				rb.addItemListener(e->
				{
					if (rb.isSelected())
					{
						setzen(pos,pa_text);
					}
				});
				feld=rb;
				break;
			}
			case 'M':
			{
				JComboBox<String> combo=new JComboBox<String>();
				// Entries come from a list separated by ";", and empty pieces are skipped.
				for (String eintrag : pa_text.split(";"))
				{
					if (!eintrag.isEmpty())
					{
						combo.addItem(eintrag);
					}
				}
				// With no selection, the value reported is "".
				combo.addActionListener(e->setzen(pos,combo.getSelectedItem()==null?"":(String)combo.getSelectedItem()));
				feld=combo;
				break;
			}
			case 'B':
			{
				JButton b=new JButton(pa_text.replace("&",""));
				// The character after the first '&' becomes the mnemonic: "&Ok" shows "Ok" with
				// the mnemonic O. A '&' at the end gives no mnemonic.
				int m=pa_text.indexOf('&');
				if (m>=0 && m+1<pa_text.length())
				{
					b.setMnemonic(pa_text.charAt(m+1));
				}
				// Buttons only start the after-macro and get no focus macros.
				b.addActionListener(e->makro(pa_nachMacro));
				feld=b;
				break;
			}
			default:
			{
				// 'A', 'N' and any other type become a text field limited to pa_len characters.
				feld=new JTextField(new Feldtext(pos,pa_len),"",pa_len);
			}
		}
		if (pa_typ!='B')
		{
			feld.addFocusListener(new FocusListener()
			{
				public void focusGained(FocusEvent pa_e)
				{
					makro(pa_vorMacro);
				}

				public void focusLost(FocusEvent pa_e)
				{
					makro(pa_nachMacro);
				}
			});
		}
		felder.add(feld);
		// The height is at least one row, and fractional positions are cut to whole cells.
		platzieren(feld,(int)pa_y,(int)pa_x,Math.max(1,(int)pa_h),(int)pa_w);
	}

	/** Komponente in die Zellen setzen, mindestens so breit wie sie es braucht. */
	private void platzieren(JComponent pa_c,int pa_zeile,int pa_spalte,int pa_h,int pa_w)
	{
		// Rows and columns count from 1, so row 3, column 5 with cells of 21 by 8 lands at x 32, y
		// 42. The width never drops below the preferred width, so labels are not clipped.
		pa_c.setBounds((pa_spalte-1)*wx,(pa_zeile-1)*wy,Math.max(pa_w*wx,pa_c.getPreferredSize().width),pa_h*wy);
		add(pa_c);
	}

	/** Wert im Feld pa_pos zeigen. */
	public void display(int pa_pos,Object pa_wert)
	{
		JComponent feld=felder.get(pa_pos-1);
		// Doubles are formatted through __str, so 4.0 shows as "4".
		String wert=pa_wert instanceof Double?prog.__str(0,(Double)pa_wert):String.valueOf(pa_wert);
		if (feld instanceof JTextField)
		{
			((JTextField)feld).setText(wert);
		}
		else if (feld instanceof JCheckBox)
		{
			((JCheckBox)feld).setSelected(wert.equals("J"));
		}
		else if (feld instanceof JRadioButton)
		{
			JRadioButton rb=(JRadioButton)feld;
			// A button whose label matches is selected. Otherwise, if this button was selected,
			// its group is cleared, so a value that matches no option shows no selection.
			if (rb.getText().equals(wert))
			{
				rb.setSelected(true);
			}
			else if (rb.isSelected())
			{
				((DefaultButtonModel)rb.getModel()).getGroup().clearSelection();
			}
		}
		else if (feld instanceof JComboBox)
		{
			((JComboBox<?>)feld).setSelectedItem(wert);
		}
	}

	/** Änderung des Benutzers an das Programm geben. */
	private void setzen(int pa_pos,String pa_wert)
	{
		prog.__setValue(masknr,pa_pos,pa_wert);
	}

	/** Makro starten, wenn es eines ist. */
	private void makro(int pa_macro)
	{
		if (pa_macro!=0)
		{
			// Macros started here use sync key 0, field number -1 and display on. Their return
			// code is ignored.
			prog.starteMacro(pa_macro,new EbusMacroData(ebus,0,-1,true));
		}
	}

	/** Inhalt eines Textfelds: höchstens len Zeichen, jede Änderung geht an das Programm. */
	private class Feldtext extends PlainDocument
	{
		private int pos;
		private int len;

		Feldtext(int pa_pos,int pa_len)
		{
			pos=pa_pos;
			len=pa_len;
		}

		public void insertString(int pa_offs,String pa_text,AttributeSet pa_a) throws BadLocationException
		{
			// Inserted text is cut to the room left under len: with len 5 and 3 characters
			// present, pasting "abcd" keeps "ab".
			super.insertString(pa_offs,pa_text.substring(0,Math.min(pa_text.length(),Math.max(0,len-getLength()))),pa_a);
			// The whole text is reported after every insert and every removal, so a replacement
			// reaches the program as a removal and then an insert.
			setzen(pos,getText(0,getLength()));
		}

		public void remove(int pa_offs,int pa_len) throws BadLocationException
		{
			super.remove(pa_offs,pa_len);
			setzen(pos,getText(0,getLength()));
		}
	}
}
