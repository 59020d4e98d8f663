/*
 * Reads an image file with ImageIO, saves a PNG copy under the working directory, and returns a
 * JLabel showing the image, or a text label if reading fails.
 */
package calriVik;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class Utilities
{	
	public static JLabel imageFormatToPNG(String pathname)
	{
		try
		{
			BufferedImage img = ImageIO.read(new File(pathname));
			new File("Images").mkdirs();
			try
			{
				// The fixed name means each call overwrites the previous copy. A write failure is
				// only printed, and the image label is still returned.
				ImageIO.write(img, "png", new File("Images/image.png"));
			}
			catch (IOException e)
			{
				System.out.println("IOException\nImages/image.png not written.");
			}
			return new JLabel(new ImageIcon(img));
		}
		catch (IOException e)
		{
			System.out.println("IOException\n" + pathname + " not found.");
		}
		return new JLabel("Image not found");
	}
}
