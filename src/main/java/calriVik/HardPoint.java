/*
 * A Swing label that carries a hardpoint name and two stored points, a default and a custom one.
 * toString reports the label's current on-screen location, not either stored point. The
 * name-and-two-numbers constructor leaves the label text empty and keeps the default at the
 * origin.
 */
package calriVik;

import java.awt.Point;

import javax.swing.JLabel;

public class HardPoint extends JLabel
{
	private String strName;
	private Point defaultPosition;
	private Point customPosition;
	
	public HardPoint()
	{
		strName = "";
		defaultPosition = new Point(0, 0);
		// Both fields refer to the same Point object here, so changing the x or y of one through a
		// getter changes the other until a setter replaces one of them.
		customPosition = defaultPosition;
	}
	
	public HardPoint(String text)
	{
		super(text);
		strName = "";
		defaultPosition = new Point(0, 0);
		customPosition = defaultPosition;
	}
	
	public HardPoint(String text, String name)
	{
		super(text);
		strName = name;
		defaultPosition = new Point(0, 0);
		customPosition = defaultPosition;
	}
	
	public HardPoint(String name, int x, int y)
	{
		strName = name;
		defaultPosition = new Point(0, 0);
		customPosition = new Point(x, y);
	}
	
	public String name()
	{
		return strName;
	}
	
	public Point getDefaultPosition()
	{
		return defaultPosition;
	}
	
	public Point getCustomPosition()
	{
		return customPosition;
	}
	
	public String toString()
	{
		// Produces "name=x,y", for example "gun=12,30" for a label named gun at (12,30), which is
		// the line format ShipFilesReader writes and parses.
		return strName + "=" + (int)getLocation().getX() + "," + (int)getLocation().getY();
	}
	
	public void setName(String name)
	{
		strName = name;
	}
	
	public void setDefaultPosition(Point p)
	{
		defaultPosition = p;
	}
	
	public void setCustomPosition(Point p)
	{
		customPosition = p;
	}
}
