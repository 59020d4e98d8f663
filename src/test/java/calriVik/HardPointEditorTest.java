/*
 * Tests build a ship folder holding two blank BMP images, an optional ship.gf and an empty mod
 * file, open a HardPointEditor on the mod path, and check the loaded images, the hardpoint labels
 * and their places, and what the Save button writes back. Drags are simulated by dispatching mouse
 * events straight to a label, and the saved GF text is read back as a string for exact comparison.
 */
package calriVik;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;

public class HardPointEditorTest
{
	//Makes a ship's folder in a temporary folder, without a GF file where gf is null, and returns its mod file.
	private File ship(File dir, String gf) throws Exception
	{
		ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "bmp", new File(dir, "shipvl.bmp"));
		ImageIO.write(new BufferedImage(50, 100, BufferedImage.TYPE_INT_RGB), "bmp", new File(dir, "shipti.bmp"));
		if (gf != null)
		{
			Files.writeString(new File(dir, "ship.gf").toPath(), gf);
		}
		File mod = new File(dir, "Ship_brk.mod");
		mod.createNewFile();
		return mod;
	}
	
	private File ship(String gf) throws Exception
	{
		return ship(Files.createTempDirectory("ship").toFile(), gf);
	}
	
	private void drag(HardPoint hp, int dx, int dy)
	{
		hp.dispatchEvent(new MouseEvent(hp, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
		// Pressing at 2,2 and dragging to 2+dx,2+dy moves the label by exactly dx,dy, since the
		// editor's drag adapter adds the pointer's offset from the grab point.
		hp.dispatchEvent(new MouseEvent(hp, MouseEvent.MOUSE_DRAGGED, 0, 0, 2 + dx, 2 + dy, 1, false, MouseEvent.BUTTON1));
	}
	
	private String gf(File mod) throws Exception
	{
		return Files.readString(new File(mod.getParentFile(), "ship.gf").toPath());
	}
	
	@Test
	public void opensWithImagesAndHardPointsFromFolderWithoutImages() throws Exception
	{
		// Removes any Images folder left in the working folder, so the editor has to open without
		// it.
		new File("Images/image.png").delete();
		new File("Images").delete();
		HardPointEditor editor = new HardPointEditor(ship("[HardPoints]\nGun1=12,34\nGun2=150,60\n").getPath());
		assertNotNull(editor.reader.getVLImage().getIcon());
		assertNotNull(editor.reader.getTIImage().getIcon());
		Vector<HardPoint> hps = editor.reader.getHPList();
		assertEquals(2, hps.size());
		assertEquals("Gun2", hps.get(1).getText());
		// A label's location is the pixel given in the GF file, here 150,60.
		assertEquals(new Point(150, 60), hps.get(1).getLocation());
		assertSame(editor.reader.getVLImage(), hps.get(1).getParent());
	}
	
	@Test
	public void dragAndSaveWritesNewPlaceThatOpensAgain() throws Exception
	{
		File mod = ship("[Glows]\nEngine=1,2\n[HardPoints]\nGun1=12,34\nGun2=150,60\n");
		HardPointEditor editor = new HardPointEditor(mod.getPath());
		// Gun1 starts at 12,34, so a drag of 30,-4 should save it as 42,30.
		drag(editor.reader.getHPList().get(0), 30, -4);
		editor.saveButton.doClick();
		assertEquals("[Glows]\nEngine=1,2\n[HardPoints]\nGun1=42,30\nGun2=150,60\n", gf(mod));
		assertEquals(new Point(42, 30), new HardPointEditor(mod.getPath()).reader.getHPList().get(0).getLocation());
	}
	
	@Test
	public void readsCrlfAndMergesRepeatedHeaders() throws Exception
	{
		File mod = ship("[Glows]\r\nEngine=1,2\r\n[HardPoints]\r\nGun1=12,34\r\n[HardPoints]\r\nGun2=5,6\r\n");
		HardPointEditor editor = new HardPointEditor(mod.getPath());
		editor.saveButton.doClick();
		// Lines outside the hardpoints keep their CRLF endings, while both [HardPoints] sections
		// are written back as one section with LF endings.
		assertEquals("[Glows]\r\nEngine=1,2\r\n[HardPoints]\nGun1=12,34\nGun2=5,6\n", gf(mod));
	}
	
	@Test
	public void emptyOrBlankFirstGFFileLoads() throws Exception
	{
		assertTrue(new HardPointEditor(ship("").getPath()).reader.getHPList().isEmpty());
		File mod = ship("\n[Glows]\nEngine=1,2\n[HardPoints]\nGun1=12,34\n");
		new HardPointEditor(mod.getPath()).saveButton.doClick();
		// The leading blank line is expected to be gone from the saved file.
		assertEquals("[Glows]\nEngine=1,2\n[HardPoints]\nGun1=12,34\n", gf(mod));
	}
	
	@Test
	public void opensFromBareFileNameInShipFolder() throws Exception
	{
		//The tests run inside target/bare, so the ship's files lie in the working folder.
		ship(new File("."), "[HardPoints]\nGun1=12,34\n");
		HardPointEditor editor = new HardPointEditor("Ship_brk.mod");
		assertNotNull(editor.reader.getTIImage().getIcon());
		assertEquals(1, editor.reader.getHPList().size());
	}
	
	@Test
	public void shipWithoutGFFileGetsOneAndAddedHardPointIsSaved() throws Exception
	{
		File mod = ship(null);
		HardPointEditor editor = new HardPointEditor(mod.getPath());
		// The constructor creates ship.gf when the folder has none.
		assertTrue(new File(mod.getParentFile(), "ship.gf").exists());
		editor.addHardPoint("");
		editor.addHardPoint(null);
		editor.addHardPoint("Gun9");
		// The empty and null names add nothing, so Gun9 is the first hardpoint; it starts at 0,0,
		// so the drag of 7,8 saves it as 7,8.
		drag(editor.reader.getHPList().get(0), 7, 8);
		editor.saveButton.doClick();
		assertEquals("[HardPoints]\nGun9=7,8\n", gf(mod));
	}
}
