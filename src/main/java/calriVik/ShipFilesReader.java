/*
 * Finds a ship's image files and GF text file in the folder of a given mod file, reads the GF
 * file's [HardPoints] section into HardPoint objects, and writes the file back. The constructor
 * runs findFiles, which sets the images and gfFile. readGFFile then keeps every line outside the
 * hardpoint entries in glowsPart1 and fills hpList. writeGFFile rewrites gfFile from glowsPart1
 * and the given points. When no GF file was found, createGFFile must set gfFile before any write.
 */
package calriVik;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Vector;

import javax.swing.JLabel;

public class ShipFilesReader
{
	File modFile, gfFile;
	JLabel imgVL, imgTI;
	String glowsPart1, glowsPart2;
	Vector<HardPoint> hpList;
	
	public ShipFilesReader(String pathName)
	{
		modFile = new File(pathName).getAbsoluteFile();
		findFiles();
		hpList = new Vector<HardPoint>();
		glowsPart1 = "";
		glowsPart2 = "";
	}
	
	public Vector<HardPoint> getHPList()
	{
		return hpList;
	}
	
	public JLabel getVLImage()
	{
		return imgVL;
	}
	
	public JLabel getTIImage()
	{
		return imgTI;
	}
	
	private void findFiles()
	{
		//Get the mod file's parent directory, then the ship name from the mod file's name.
		File path = new File(modFile.getParent());
		// For example "Ship_BRK.mod" gives "ship", which is then matched against "shipvl.bmp",
		// "shipti.bmp" and "ship.gf".
		String shipName = modFile.getName().toLowerCase().replace(".mod", "").replace("_brk", "");
		
		//Iterate through all files and seek those that contain the ship name.
		for (int index = 0; index < path.listFiles().length; index++)
		{
			File file = path.listFiles()[index];
			// The test is a substring match on lowercased names, so several files may match; the
			// last match in listing order wins.
			if (file.getName().toLowerCase().contains(shipName + "vl.bmp"))
			{
				imgVL = Utilities.imageFormatToPNG(file.getPath());
			}
			else if (file.getName().toLowerCase().contains(shipName + "ti.bmp"))
			{
				imgTI = Utilities.imageFormatToPNG(file.getPath());
			}
			else if (file.getName().toLowerCase().contains(shipName + ".gf"))
			{
				gfFile = file;
			}
		}
	}
	
	public void readGFFile()
	{
		try
		{
			String starter, next;
			starter = "[HardPoints]";
			
			//Create a Scanner based on the GF file.
			Scanner scan = new Scanner(gfFile);
			// Splitting on "\n" leaves any "\r" on each line; getNext drops lines of one character
			// or less, so lone "\r" lines are skipped.
			scan.useDelimiter("\n");
			
			next = getNext("", scan);
			
			// getNext returns "" only at end of input, so "" ends the loop.
			while (!next.equals(""))
			{
				if (next.contains(starter))
				{
					// readHPs returns the first line after the entries, which is a "[" header or
					// "". The loop then handles that line without reading a new one.
					next = readHPs(next, scan);
				}
				else
				{
					glowsPart1 += (next + "\n");
					next = getNext(next, scan);
				}
			}
			scan.close();
		}
		catch (FileNotFoundException e)
		{
			System.out.println("GF File not found?");
		}
	}
	
	private String readHPs(String next, Scanner scan)
	{
		//Scroll to surpass [HardPoints] header
		next = getNext(next, scan);
		// Repeated header lines are skipped until the first entry is reached.
		while (next.contains("[HardPoints]"))
		{
			next = getNext(next, scan);
		}
		
		//start reading hp's
		while (!next.contains("[") && !next.equals(""))
		{
			readHP(next);
			// When no tokens remain, next becomes "", which ends this loop and then the loop in
			// readGFFile.
			if (scan.hasNext())
			{
				next = getNext(next, scan); //get next line of the hps
				while (next.contains("[HardPoints]"))
				{
					next = getNext(next, scan);
				}
			}
			else next = "";
		}
		
		return next;
	}
	
	private String getNext(String next, Scanner scan)
	{
		try
		{
			next = scan.next();
			// Empty lines and single-character lines such as "\r" are skipped, so a real line is
			// never returned as "".
			while (next.length() <= 1)
			{
				next = scan.next();
			}
			return next;
		}
		catch (NoSuchElementException e)
		{
			return "";
		}
	}
	
	private void readHP(String hp)
	{
		// For example "gun=12,30" becomes "gun 12 30", giving the name gun with x 12 and y 30. A
		// line lacking a name and two integers throws out of readGFFile.
		Scanner item = new Scanner(hp.replace("=", " ").replace(",", " "));
		
		// The parsed numbers become the custom position; the default stays at (0,0).
		HardPoint newHP = new HardPoint(item.next(), item.nextInt(), item.nextInt());
		hpList.add(newHP);
		item.close();
	}
	
	public void createGFFile()
	{
		// For example "Ship_BRK.mod" gives "ship.gf" in the same folder.
		gfFile = new File(modFile.getParent() + "/" + modFile.getName().toLowerCase().replace(".mod", ".gf")
			.replace("_brk", ""));
		try
		{
			// If the file already exists, createNewFile leaves it as is, and the message still
			// prints.
			gfFile.createNewFile();
			System.out.println("GF File created.");
		}
		catch (IOException e)
		{
			System.out.println("PHail");
		}
	}
	
	public void writeGFFile(Vector<HardPoint> shipHPList)
	{
		try
		{
			PrintWriter pw = new PrintWriter(gfFile);
			// glowsPart1 already ends each line with "\n". Any sections that came after the
			// hardpoints on reading are written before the header. Hardpoint lines use each
			// label's current location.
			String contents = glowsPart1 + "[HardPoints]";
			for (int index = 0; index < shipHPList.size(); index++)
			{
				HardPoint hp = shipHPList.get(index);
				contents += ("\n" + hp.toString());
			}
			pw.println(contents);
			pw.close();
		}
		catch (FileNotFoundException e)
		{
			System.out.println("GF File not found?");
		}
	}
}
