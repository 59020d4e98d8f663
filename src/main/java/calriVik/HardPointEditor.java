package calriVik;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class HardPointEditor extends JPanel
{
	ShipFilesReader reader;
	JButton saveButton;
	
	//Moves a hardpoint label with the mouse, keeping the point where it was grabbed under the pointer.
	private MouseAdapter drag = new MouseAdapter()
	{
		Point grab;
		
		public void mousePressed(MouseEvent e)
		{
			grab = e.getPoint();
		}
		
		public void mouseDragged(MouseEvent e)
		{
			e.getComponent().setLocation(e.getComponent().getX() + e.getX() - grab.x,
				e.getComponent().getY() + e.getY() - grab.y);
		}
	};
	
	public HardPointEditor(String modPath)
	{
		reader = new ShipFilesReader(modPath);
		if (reader.gfFile == null)
		{
			reader.createGFFile();
		}
		else
		{
			reader.readGFFile();
		}
		for (HardPoint hp : reader.getHPList())
		{
			place(hp);
		}
		add(reader.getVLImage());
		add(reader.getTIImage());
		
		saveButton = new JButton("Save");
		saveButton.addActionListener(e -> reader.writeGFFile(reader.getHPList()));
		add(saveButton);
		JButton addButton = new JButton("Add");
		addButton.addActionListener(e -> addHardPoint(JOptionPane.showInputDialog(this, "Hardpoint name:")));
		add(addButton);
	}
	
	void addHardPoint(String name)
	{
		//Cancel or an empty name adds nothing.
		if (name != null && !name.isEmpty())
		{
			HardPoint hp = new HardPoint(name, name);
			reader.getHPList().add(hp);
			place(hp);
			reader.getVLImage().repaint();
		}
	}
	
	//Puts the hardpoint's name on the VL image at its custom position, so its location is its pixel there.
	private void place(HardPoint hp)
	{
		hp.setText(hp.name());
		hp.setBounds(new Rectangle(hp.getCustomPosition(), hp.getPreferredSize()));
		hp.addMouseListener(drag);
		hp.addMouseMotionListener(drag);
		reader.getVLImage().add(hp);
	}
	
	public static void main(String[] args)
	{
		JFrame frame = new JFrame("Hardpoint Editor");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(new HardPointEditor(args[0]));
		frame.pack();
		frame.setVisible(true);
	}
}
