/*
 * Loads a packed animation file and draws its frames, either through OpenGL textures or onto an
 * Android Canvas. LoadAni fills flat tables in which one start/end index table links nodes to
 * pages, pages to frames, and frames to layer records in m_LayerData, with per-frame delay and
 * process bytes alongside. A short[] draw descriptor from NewDrawDesc holds one playing instance:
 * DrawDesc draws its next frame through DrawFrameS, DrawLayer and DrawClipImage, then
 * ComputeNextFrame advances it. Pictures load lazily through the activity into AndroidScene
 * textures, which FreeImage and its variants release. A first-decimal digit on the x coordinate
 * selects a sliding page offset, and a PNG palette editor rewrites colors and recomputes the chunk
 * CRC.
 */
package com.VELTANIX;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.G3d.AndroidScene;

import java.io.DataInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.microedition.khronos.opengles.GL10;

public class JavaPhoneAnimation
{
	/**
	 * One scene per picture index, created when its bitmap is uploaded; while an entry is non-null
	 * LoadImage does not load that picture again.
	 */
	public AndroidScene[] _AndroidScene;
	/**
	 * Progress marker that LoadAni sets to step numbers (and briefly to the picture count) and to
	 * 100 on success; after a failed load it holds the last step number set before the failure.
	 */
	public int Runcount;
	/**
	 * GL context used to upload textures in loadtext2D, to delete them in the Free methods and to
	 * draw through glVisit; it must be assigned before any picture is loaded or drawn.
	 */
	public GL10 gl;
	private Bitmap image;
	BitmapDrawable newbitmap;
	int ImageSize[];
	String debug_s;
	int imagelength;
	int SCREEN_LEFT = 0;
	int SCREEN_TOP = 0;
	int SCREEN_WIDTH = 240;
	int SCREEN_HEIGHT = 320;
	/**
	 * Indices of the four box edges that Collision reads: left, right, top, bottom, in that order.
	 */
	static final int COLLISION_L = 0;
	static final int COLLISION_R = 1;
	static final int COLLISION_T = 2;
	static final int COLLISION_B = 3;
	/**
	 * 是否暂停动画
	 */
	public static boolean m_bEnablePause;
	public static final boolean DEBUG_CHECK = false;
	public static final String PngPath = "/res/drawable/";
	public static final boolean ZIP_MODE = false;
	/**
	 * PNG bytes edited in place by changeRgb and change2Color; static, so all instances share one
	 * buffer.
	 */
	static byte pngbyte[];
	/**
	 * 方向描述，正方向，1为播放还是反方向，2为循环，4为单向回放循环
	 */
	public static final int AnimationDir_None = 0;
	/**
	 * Positive values play forward and negative values backward. ComputeNextFrame tests bit 1 for
	 * stop-at-end and bit 2 for loop, and a value with neither, such as 4, bounces. In two's
	 * complement -1 has bit 1 set, -2 has bit 2 but not bit 1, and -4 has neither, so each
	 * backward value behaves like its forward twin.
	 */
	public static final int AnimationDir_Forward = 0x01;
	public static final int AnimationDir_ForwardLoop = 0x02;
	public static final int AnimationDir_ForwardReverse = 0x04;
	public static final int AnimationDir_Backward = -1;
	public static final int AnimationDir_BackwardLoop = -2;
	public static final int AnimationDir_BackwardReverse = -4;
	/**
	 * Passed as iDir to ChangeDrawDescPage to keep the descriptor's current direction.
	 */
	public static final int AnimationDir_TheSame = 0xffff;
	String m_ImageFileName[];
	String m_TextString[][];
	/**
	 * Start index table shared by all levels. Nodes occupy entries 0 to m_SIndex[0]-1, and each
	 * entry's start and end (in m_EIndex) give the inclusive range of its children. Node and page
	 * entries point further into this table, while frame entries point into m_LayerData.
	 */
	short m_SIndex[];
	short m_EIndex[];
	/**
	 * One delay per frame entry, indexed by frame index minus m_FrameStartIndex; ComputeNextFrame
	 * holds a frame until DESC_DelayCount reaches this value.
	 */
	byte m_FrameDelayCount[];
	/**
	 * Table index of the first frame entry, m_SIndex[m_SIndex[0]], which is the first frame of the
	 * first page. Subtracting it turns a frame index into a slot in m_FrameDelayCount or
	 * m_FrameProcValue; for example, with frames starting at entry 20, frame entry 23 reads slot
	 * 3.
	 */
	int m_FrameStartIndex;
	/**
	 * Per-frame byte returned by GetProcValue and GetNextProcValue, indexed like
	 * m_FrameDelayCount.
	 */
	byte m_FrameProcValue[];
	/**
	 * Layer records. Word 0 holds the type, or 1024 for a record that forwards to m_LayerData[word
	 * 1]. Records read with a length of 0 stay null, and DrawLayer skips them.
	 */
	short m_LayerData[][];
	/**
	 * CRC-32 lookup table shared by all instances; updateCRC reads it, so imageRGBConvertInit must
	 * run first.
	 */
	static int crcTable[] = new int[256];
	/**
	 * Reads big-endian shorts and bytes through DataInputStream: a block count, then that many
	 * blocks, each starting with a tag byte from 1 to 6 for picture names, texts, index tables,
	 * delays, process values and layers. A block with any other tag reads nothing further, so the
	 * next byte is taken as a new tag. Blocks may come in any order, but LoadAllImage and the draw
	 * methods need tags 1, 3, 4 and 6. Any read error, including a missing resource, lands in the
	 * catch and returns false; blocks already read are kept.
	 */
	public boolean LoadAni(String FileName)
	{
		Runcount = 1;
		boolean LoadOK = false;
		InputStream InputStream;
		Runcount = 2;
		// The leading slash makes the name absolute rather than relative to this class's package;
		// a missing resource yields null.
		InputStream = this.getClass().getResourceAsStream(PngPath + FileName);
		Runcount = 3;
		try
		{
			DataInputStream DataStream = new DataInputStream(InputStream);
			Runcount = 4;
			short sFuncCount = DataStream.readShort();
			while (sFuncCount > 0)
			{
				byte byfunc = DataStream.readByte();
				if(byfunc==(byte)0x01)
				{
				Runcount = 4;
				short sPictureCount = DataStream.readShort();
				Runcount = sPictureCount;
				// Both picture arrays are sized to this count, so every picture index used later
				// must stay below it.
				m_ImageFileName = new String[sPictureCount];
				Runcount = 6;
				m_Image = new Bitmap[sPictureCount];
				_AndroidScene = new AndroidScene[sPictureCount];
				Runcount = 7;
				for (int i = 0; i < sPictureCount; i++)
				{
					m_ImageFileName[i] = "";
					short sLength = DataStream.readShort();
					while (sLength > 0)
					{
						// Each byte becomes one char, so names are read as single-byte text; a
						// byte above 127 sign-extends into an unrelated char.
						m_ImageFileName[i] += (char) DataStream.readByte();
						sLength--;
					}
					// Drops the last four characters, so "hero.png" becomes "hero"; a name shorter
					// than four characters throws and fails the whole load.
					m_ImageFileName[i] = m_ImageFileName[i].substring(0, m_ImageFileName[i].length() - 4);
				}
			}
				if(byfunc==(byte)0x02)
				{
				Runcount = 5;
				short sTextCount = DataStream.readShort();
				m_TextString = new String[sTextCount][];
				for (int i = 0; i < sTextCount; i++)
				{
					short sLineCount = DataStream.readShort();
					m_TextString[i] = new String[sLineCount];

					for (int j = 0; j < sLineCount; j++)
					{
						// readUTF reads a two-byte length followed by modified UTF-8, so each line
						// carries its own length.
						m_TextString[i][j] = DataStream.readUTF();
					}
				}
			}
				if(byfunc==(byte)0x03)
				{
					Runcount = 6;
				short sLength = DataStream.readShort();
				m_SIndex = new short[sLength];

				for (int i = 0; i < sLength; i++)
				{
					m_SIndex[i] = DataStream.readShort();
				}

				sLength = DataStream.readShort();
				m_EIndex = new short[sLength];

				for (int i = 0; i < sLength; i++)
				{
					m_EIndex[i] = DataStream.readShort();
				}

				// m_SIndex[0] is the first page entry, so this picks that page's first frame; it
				// is read here so that frame-indexed tables can be addressed by offset from it.
				m_FrameStartIndex = m_SIndex[m_SIndex[0]];
				}
				if(byfunc==(byte)0x04)
				{
					Runcount = 7;
				short sLength = DataStream.readShort();
				m_FrameDelayCount = new byte[sLength];

				// readFully fills the whole array or throws EOFException, so a truncated file
				// fails the load.
				DataStream.readFully(m_FrameDelayCount);
				}
				if(byfunc==(byte)0x05)
				{
					Runcount = 8;
				short sLength = DataStream.readShort();

				m_FrameProcValue = new byte[sLength];

				DataStream.readFully(m_FrameProcValue);
				}
				if(byfunc==(byte)0x06)
				{
					Runcount = 9;
				int iLayerCount = DataStream.readShort();
				m_LayerData = new short[iLayerCount][];

				for (int i = 0; i < iLayerCount; i++)
				{
					short sLength = DataStream.readShort();

					// A length of 0 or less leaves m_LayerData[i] null, which DrawLayer treats as
					// nothing to draw.
					if (sLength > 0)
					{
						m_LayerData[i] = new short[sLength];

						for (int j = 0; j < sLength; j++)
						{
							m_LayerData[i][j] = DataStream.readShort();
						}
					}
				}
			}
				// Every block uses up one count, whether its tag is known or not.
				sFuncCount--;
			}

			Runcount = 100;
			LoadOK = true;
		}
		catch (Exception ex)
		{

		}
		finally
		{
			try
			{
				// Closing a null stream throws inside this try, so a missing resource still ends
				// quietly with false.
				InputStream.close();
			}
			catch (Exception e)
			{

			}
		}
		return LoadOK;
	}

	/**
	 * Drops only the loaded tables and the bitmap array reference; textures in _AndroidScene and
	 * bitmaps are not released here. Call FreeAllImage before this, because FreeAllImage reads
	 * m_Image.length and fails once m_Image is null.
	 */
	public void Free()
	{
		m_ImageFileName = null;
		m_TextString = null;
		m_SIndex = null;
		m_EIndex = null;
		m_FrameDelayCount = null;
		m_FrameProcValue = null;
		m_LayerData = null;

		m_Image = null;
	}

	public Bitmap[] m_Image;

	/**
	 * Makes sure picture iIndex has a texture. When neither a bitmap nor a scene exists, it asks
	 * the activity for the bitmap, uploads it into a new AndroidScene through loadtext2D, then
	 * recycles the bitmap and clears the slot. It returns true only while a Bitmap is still held
	 * in m_Image, so it returns false after a successful upload and when the scene already exists.
	 * DrawClipImage therefore checks _AndroidScene afterwards, while DrawBrickImage relies on the
	 * return value and the bitmap. Exceptions are swallowed.
	 */
	public boolean LoadImage(int iIndex)
	{
	
			boolean b = false;
			if (m_Image[iIndex] != null)
			{
				
				b = true;
			}
			else
			{
				try
				{
					if (_AndroidScene[iIndex] == null)
					{

						if (ZIP_MODE == false)
						{
							// loadimage must leave the bitmap in m_Image[iIndex]; the null check
							// below is the only sign that it did.
							_activity.loadimage(iIndex);
						}
						if (m_Image[iIndex] != null)
						{
							loadtext2D(iIndex, m_Image[iIndex], 0, 0, 0, 0, 0, 1);
							if (m_Image[iIndex] != null)
							{
								if (!m_Image[iIndex].isRecycled())
								{
									// Once loadtext2D has handed the bitmap to the scene, the
									// bitmap is recycled and dropped so that its heap copy does
									// not linger.
									m_Image[iIndex].recycle();
								}
								m_Image[iIndex] = null;
							}
							// An explicit collection runs only when pageindex is 3.
							if (pageindex == 3)
							{
								System.gc();
							}
						}

					}

				}
				catch (Exception ex)
				{
				}
				if(m_Image[iIndex] == null)
				{
					b=false;
				}else
				{
					b=true;
				}
			}
			return b;
	}

	/**
	 * Needs the name table from a tag-1 block; every picture name gets one LoadImage call.
	 */
	public void LoadAllImage()
	{
		for (int i = 0; i < m_ImageFileName.length; i++)
		{
			LoadImage(i);
		}
	}

	/**
	 * Releases one picture's texture through gl and its bitmap; either may already be absent.
	 */
	public void FreeImage(int iIndex)
	{
		
		if (_AndroidScene[iIndex] != null)
		{
			
			_AndroidScene[iIndex].texture.deleteTexture(gl);
			_AndroidScene[iIndex] = null;
		}
		if (m_Image[iIndex] != null)
		{
			if (!m_Image[iIndex].isRecycled())
			{
				m_Image[iIndex].recycle();
			}
			m_Image[iIndex] = null;
		}
	}
	
	/**
	 * Recycles every bitmap. It deletes only the textures whose scene page, copied from pageindex
	 * at upload, matches neither page_i nor page_2, so those two pages stay drawable without
	 * reloading. A garbage collection runs at the end.
	 */
	public void FreeAllImageA(int page_i,int page_2)
	{
		
		
		for (int i = 0; i < m_Image.length; i++)
			{ 
			if (m_Image[i] != null)
			{
				if (!m_Image[i].isRecycled())
				{
					m_Image[i].recycle();
				}
				m_Image[i] = null;
			}
			
			if (_AndroidScene[i] != null)
			{
				if (_AndroidScene[i].page == page_i || _AndroidScene[i].page == page_2)
				{
				}
				else
				{
					_AndroidScene[i].texture.deleteTexture(gl);
					_AndroidScene[i] = null;
				}
				
			}

		}
		System.gc();

	}
	
	
	/**
	 * Recycles every bitmap and deletes every texture; it indexes _AndroidScene with m_Image's
	 * length, which matches because LoadAni sizes both arrays to the same count.
	 */
	public void FreeAllImage()
	{
		for (int i = 0; i < m_Image.length; i++)
		{
			if (m_Image[i] != null)
			{
				if (!m_Image[i].isRecycled())
				{
					m_Image[i].recycle();
				}
				m_Image[i] = null;
			}
			
			
			
			if (_AndroidScene[i] != null)
			{
				
				_AndroidScene[i].texture.deleteTexture(gl);
				_AndroidScene[i] = null;
			}
		}

	}

	/**
	 * Builds a DESC_SIZE descriptor for node iNode at (iX, iY). Values are narrowed to short, so
	 * coordinates outside -32768..32767 wrap. CurrentFrameIndex starts at -1 until the first draw.
	 * ChangeDrawDescPage returns true on every path, so this method does not return null.
	 */
	public short[] NewDrawDesc(int iX, int iY, int iNode, int iPage, int iDir, int iMinFrame, int iMaxFrame,
			int iLoopCount)
	{
		short[] DrawDesc = new short[DESC_SIZE];
		DrawDesc[DESC_DrawX] = (short) iX;
		DrawDesc[DESC_DrawY] = (short) iY;
		DrawDesc[DESC_Node] = (short) iNode;
		DrawDesc[DESC_CurrentFrameIndex] = -1;

		if (!ChangeDrawDescPage(DrawDesc, iPage, iDir, iMinFrame, iMaxFrame, iLoopCount))
		{
			return null;
		}

		return DrawDesc;
	}

	/**
	 * Same as NewDrawDesc but with ExtDataCount spare shorts after index DESC_SIZE-1, which none
	 * of the methods here read or write.
	 */
	public short[] NewDrawDescExt(int iX, int iY, int iNode, int iPage, int iDir, int iMinFrame, int iMaxFrame,
			int iLoopCount, int ExtDataCount)
	{
		short[] DrawDesc = new short[DESC_SIZE + ExtDataCount];
		DrawDesc[DESC_DrawX] = (short) iX;
		DrawDesc[DESC_DrawY] = (short) iY;
		DrawDesc[DESC_Node] = (short) iNode;
		DrawDesc[DESC_CurrentFrameIndex] = -1;

		if (!ChangeDrawDescPage(DrawDesc, iPage, iDir, iMinFrame, iMaxFrame, iLoopCount))
		{
			return null;
		}

		return DrawDesc;
	}

	/**
	 * Points the descriptor at page iPage of its node and restarts playback. Counters and DESC_End
	 * are cleared, and the frame range is stored both as an offset within the page (NextFrame) and
	 * as absolute table indices. A negative iMinFrame or iMaxFrame means the page's last frame
	 * offset. Example: m_SIndex[0] = 4 and page 1 give page index 5; with m_SIndex[5] = 40 and
	 * m_EIndex[5] = 45, a minimum of 0 and a maximum of -1 become indices 40 and 45, and a forward
	 * direction starts at 40.
	 */
	public boolean ChangeDrawDescPage(short[] DrawDesc, int iPage, int iDir, int iMinFrame, int iMaxFrame,
			int iLoopCount)
	{
		int iNode = DrawDesc[DESC_Node];

		DrawDesc[DESC_Page] = (short) iPage;
		DrawDesc[DESC_PageIndex] = (short) (iPage + m_SIndex[iNode]);

		// For a descriptor fresh from NewDrawDesc, TheSame leaves the direction at 0, which IsEnd
		// reports as ended.
		if (iDir != AnimationDir_TheSame)
		{
			DrawDesc[DESC_Dir] = (short) iDir;
		}

		DrawDesc[DESC_DelayCount] = 0;
		DrawDesc[DESC_FrameCount] = 0;

		DrawDesc[DESC_LoopCount] = (short) iLoopCount;

		if (iMinFrame < 0)
		{
			iMinFrame = m_EIndex[DrawDesc[DESC_PageIndex]] - m_SIndex[DrawDesc[DESC_PageIndex]];
		}

		if (iMaxFrame < 0)
		{
			iMaxFrame = m_EIndex[DrawDesc[DESC_PageIndex]] - m_SIndex[DrawDesc[DESC_PageIndex]];
		}

		// Direction 0 counts as forward here, so playback starts at the minimum frame.
		if (DrawDesc[DESC_Dir] >= 0)
		{
			DrawDesc[DESC_NextFrame] = (short) iMinFrame;
		}
		else
		{
			DrawDesc[DESC_NextFrame] = (short) iMaxFrame;
		}

		DrawDesc[DESC_MinFrameIndex] = (short) (m_SIndex[DrawDesc[DESC_PageIndex]] + iMinFrame);
		DrawDesc[DESC_MaxFrameIndex] = (short) (m_SIndex[DrawDesc[DESC_PageIndex]] + iMaxFrame);
		DrawDesc[DESC_NextFrameIndex] = (short) (m_SIndex[DrawDesc[DESC_PageIndex]] + DrawDesc[DESC_NextFrame]);

		DrawDesc[DESC_End] = 0;

		return true;
	}

	public float scale_x, scale_y;

	/**
	 * Saves the canvas state before clipping, so the caller must restore the canvas to lift the
	 * clip. Width and height are turned into right and bottom edges.
	 */
	public void SetClipRect(Canvas g, int iClipX, int iClipY, int iClipWidth, int iClipHeight)
	{

		g.save();
		g.clipRect(iClipX, iClipY, iClipWidth + iClipX, iClipHeight + iClipY);

	}

	/**
	 * Draws one picture through its GL scene, with an extra size iw, ih and a scene mode. The
	 * first decimal digit of FiX, after formatting to one decimal place, picks a sliding page from
	 * 1 to 9, and that page's offset from pagemovx and screen is added to the position; digit 0
	 * means no slide. Mode 3 clamps x per page and direction, sets a circular shape and places the
	 * scene through xy1. Other modes resize the scene through loadtext2Dmagnify_1.
	 */
	public void DrawClipImage(Canvas g, double FiX, int iY, int iImage, int iClipX, int iClipY,
			int iClipWidth, int iClipHeight, int iw, int ih, int mode)
	{

		int page = 0;
		int movx = 0;
		int movy = 0;
		int x = 0;
		// Locale.ROOT keeps '.' as the decimal separator whatever the device locale, and the byte
		// test below relies on that.
		DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
		// ASCII digits give one byte per character. For example, 30.2 formats as "30.2", whose
		// last two bytes are '.' (46) and '2'. Rounding to one decimal place happens first, so
		// 30.25 formats as "30.2".
		byte b[] = df.format(FiX).getBytes();
		// Any direction whose offset has not yet reached zero sets this to false below, so it
		// stays true once every slide has ended or when no page is selected.
		movpageend = true;
		// the digit after the decimal point selects the sliding page
		if (b[b.length - 2] == 46)
		{
			// Subtracting 48, the code of '0', turns the digit character into 0..9.
			page = b[b.length - 1] - 48;
		}
		// The cast truncates toward zero, so 30.2 and -30.2 keep only 30 and -30.
		int iX = (int) FiX;
		if (page > 0)
		{
			// screen[2] and screen[3] become the page's full distance, which is the per-page step
			// screen[0] or screen[1] times the page digit; for example, a step of 240 on page 2
			// gives 480. A zero step leaves 0.
			screen[2] = 0;
			screen[3] = 0;

			if (screen[1] > 0)
			{
				screen[3] = screen[1] * page;
			}

			if (screen[0] > 0)
			{
				screen[2] = screen[0] * page;
			}

			if (screen[1] < 0)
			{
				screen[3] = screen[1] * page;
			}

			if (screen[0] < 0)
			{
				screen[2] = screen[0] * page;
			}

			// From here page is a zero-based index into the nine pagemovx slots, so digits 1..9
			// map to 0..8.
			page--;

			// pagemovx[axis][page] holds {offset, duration, computed flag}; axis 1 serves up and
			// down, and axis 0 serves left and right. While the flag is 0, the offset is computed
			// from CountTime with a sine ease-out and the flag is set to 1. Later draws reuse that
			// offset until something clears the flag.
			if (movpage_s == movpageUP)
			{
				if (pagemovx[1][page][2] == 0)
				{
					// At or past the duration the full distance is used directly, which also keeps
					// Slide from dividing by a zero duration.
					if (CountTime >= pagemovx[1][page][1])
					{
						x = screen[3];
					}
					else
					{
						if (screen[1] != 0)
						{
							x = (int) Slide(CountTime, 0, screen[3], pagemovx[1][page][1], 1);
						}
						else
						{
							// With no vertical step, the slide runs over FRAME_HEIGHT instead, and
							// the clamp below does not apply.
							x = (int) Slide(CountTime, 0, FRAME_HEIGHT, pagemovx[1][page][1], 1);
						}

					}
					pagemovx[1][page][0] = 0 - x;
					pagemovx[1][page][2] = 1;
				}
				// Up: the offset runs from 0 to -screen[3], so movy shrinks from screen[3] to 0.
				// For example, with screen[3] = 640 and half the duration gone, the sine curve
				// gives x = 452 and movy = 188.
				movy = pagemovx[1][page][0] + screen[3];
				if (screen[1] != 0)
				{
					// A value at or below zero snaps to 0 and counts as finished; anything above
					// keeps movpageend false.
					if (movy <= 0)
					{
						movy = 0;
					}
					else
					{
						movpageend = false;
					}
				}
				else
				{
					movpageend = false;
				}
			}
			else if (movpage_s == movpageLEFT)
			{
				if (pagemovx[0][page][2] == 0)
				{
					if (CountTime >= pagemovx[0][page][1])
					{
						x = screen[2];
					}
					else
					{
						if (screen[0] != 0)
						{
							x = (int) Slide(CountTime, 0, screen[2], pagemovx[0][page][1], 1);
						}
						else
						{
							x = (int) Slide(CountTime, 0, FRAME_WIDTH, pagemovx[0][page][1], 1);
						}

					}
					pagemovx[0][page][0] = 0 - x;
					pagemovx[0][page][2] = 1;
				}
				// Left mirrors up on the x axis, using screen[2] and FRAME_WIDTH.
				movx = pagemovx[0][page][0] + screen[2];
				if (screen[0] != 0)
				{
					if (movx <= 0)
					{
						movx = 0;
					}
					else
					{
						movpageend = false;
					}
				}
				else
				{
					movpageend = false;
				}
			}
			else if (movpage_s == movpageDOWN)
			{
				// Down: the offset slides toward -screen[3] and is stored without negation. With a
				// negative step such as -640, movy rises from -640 toward 0 and is clamped once it
				// reaches zero or above.
				if (pagemovx[1][page][2] == 0)
				{

					if (CountTime >= pagemovx[1][page][1])
					{
						x = 0 - screen[3];
					}
					else
					{
						if (screen[1] != 0)
						{
							x = (int) Slide(CountTime, 0, 0 - screen[3], pagemovx[1][page][1], 1);
						}
						else
						{
							x = (int) Slide(CountTime, 0, FRAME_HEIGHT, pagemovx[1][page][1], 1);
						}

					}
					pagemovx[1][page][0] = x;
					pagemovx[1][page][2] = 1;
				}
				movy = pagemovx[1][page][0] + screen[3];
				if (screen[1] != 0)
				{
					if (movy >= 0)
					{
						movy = 0;
					}
					else
					{
						movpageend = false;
					}
				}
				else
				{
					movpageend = false;
				}
			}
			else if (movpage_s == movpageRIGHT)
			{
				// Right mirrors down on the x axis.
				if (pagemovx[0][page][2] == 0)
				{
					if (CountTime >= pagemovx[0][page][1])
					{
						x = 0 - screen[2];
					}
					else
					{
						if (screen[0] != 0)
						{
							x = (int) Slide(CountTime, 0, 0 - screen[2], pagemovx[0][page][1], 1);
						}
						else
						{
							x = (int) Slide(CountTime, 0, FRAME_WIDTH, pagemovx[0][page][1], 1);
						}

					}
					pagemovx[0][page][0] = x;
					pagemovx[0][page][2] = 1;
				}
				movx = pagemovx[0][page][0] + screen[2];
				if (screen[0] != 0)
				{
					if (movx >= 0)
					{
						movx = 0;
					}
					else
					{
						movpageend = false;
					}
				}
				else
				{
					movpageend = false;
				}
			}
			// Only the selected direction's axis has a nonzero shift; with no direction selected,
			// neither coordinate moves.
			iX += movx;
			iY += movy;
		}
		// The return value is not needed, because the scene check below decides whether anything
		// is drawn.
		LoadImage(iImage);
		if (_AndroidScene[iImage] != null)
		{
			_AndroidScene[iImage].mode = mode;

			// Modes other than 3 size the quad to the clip size plus iw, ih through
			// loadtext2Dmagnify_1. Mode 4 is sized to exactly iw by ih and stored as mode 1.
			if (mode != 3)
			{

				loadtext2Dmagnify_1(iImage, iX, iY, iClipWidth, iClipHeight, mode, 1, iw, ih);

			}
			else
			{

				// Mode 3 bounds x to fixed limits: moving right caps it from above and moving left
				// caps it from below. page is 0 both with no slide and with page digit 1, because
				// only a positive digit was decremented; digit 2 gives 1.
				if (movpage_s == movpageRIGHT)
				{
					if (page == 0)
					{
						if (iX > -19)
						{
							iX = -19;
						}
					}
					else if (page == 1)
					{
						if (iX > 89)
						{
							iX = 89;
						}
					}
				}

				if (movpage_s == movpageLEFT)
				{
					if (page == 0)
					{
						if (iX < -19)
						{
							iX = -19;
						}
					}
					else if (page == 1)
					{
						if (iX < 89)
						{
							iX = 89;
						}
					}
				}

				// The circular shape is sized to the texture size plus iw, ih, and
				// loadtext2Dmagnify_4 then stores the position in xy1 rather than through setxy.
				_AndroidScene[iImage].setcircular(5, 5, 1, _AndroidScene[iImage].texture.mWidth + iw,
						_AndroidScene[iImage].texture.mHeight + ih);
				loadtext2Dmagnify_4(iImage, iX, iY);
			}

			// Draws the configured scene with the current GL state, including any blend set by
			// setlight.
			_AndroidScene[iImage].glVisit(gl);

		}

	}

	/**
	 * Draws the part of a picture given by iClipX, iClipY, iClipWidth and iClipHeight at the
	 * adjusted position through its GL scene. The page-slide offset is computed as in the
	 * eleven-argument overload and shares its pagemovx, screen and movpageend state. The clip is
	 * converted to bottom-up y; while setclip3d is active it is intersected with clipxy, and
	 * otherwise it replaces clipxy. openglcount rises on every call, whether or not anything is
	 * drawn.
	 */
	public void DrawClipImage(Canvas g, double FiX, int iY, int iImage, int iClipX, int iClipY,
			int iClipWidth, int iClipHeight)
	{
		int page = 0;
		int movx = 0;
		int movy = 0;
		int x = 0;
		DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
		byte b[] = df.format(FiX).getBytes();
		movpageend = true;
		// the digit after the decimal point selects the sliding page
		if (b[b.length - 2] == 46)
		{
			page = b[b.length - 1] - 48;
		}
		int iX = (int) FiX;
		if (page > 0)
		{
			screen[2] = 0;
			screen[3] = 0;

			if (screen[1] > 0)
			{
				screen[3] = screen[1] * page;
			}

			if (screen[0] > 0)
			{
				screen[2] = screen[0] * page;
			}

			if (screen[1] < 0)
			{
				screen[3] = screen[1] * page;
			}

			if (screen[0] < 0)
			{
				screen[2] = screen[0] * page;
			}

			page--;

			// These four branches repeat the eleven-argument overload's slide and clamping step
			// for step.
			if (movpage_s == movpageUP)
			{
				if (pagemovx[1][page][2] == 0)
				{
					if (CountTime >= pagemovx[1][page][1])
					{
						x = screen[3];
					}
					else
					{
						if (screen[1] != 0)
						{
							x = (int) Slide(CountTime, 0, screen[3], pagemovx[1][page][1], 1);
						}
						else
						{
							x = (int) Slide(CountTime, 0, FRAME_HEIGHT, pagemovx[1][page][1], 1);
						}

					}
					pagemovx[1][page][0] = 0 - x;
					pagemovx[1][page][2] = 1;
				}
				movy = pagemovx[1][page][0] + screen[3];
				if (screen[1] != 0)
				{
					if (movy <= 0)
					{
						movy = 0;
					}
					else
					{
						movpageend = false;
					}
				}
				else
				{
					movpageend = false;
				}
			}
			else if (movpage_s == movpageLEFT)
			{
				if (pagemovx[0][page][2] == 0)
				{
					if (CountTime >= pagemovx[0][page][1])
					{
						x = screen[2];
					}
					else
					{
						if (screen[0] != 0)
						{
							x = (int) Slide(CountTime, 0, screen[2], pagemovx[0][page][1], 1);
						}
						else
						{
							x = (int) Slide(CountTime, 0, FRAME_WIDTH, pagemovx[0][page][1], 1);
						}

					}
					pagemovx[0][page][0] = 0 - x;
					pagemovx[0][page][2] = 1;
				}
				movx = pagemovx[0][page][0] + screen[2];
				if (screen[0] != 0)
				{
					if (movx <= 0)
					{
						movx = 0;
					}
					else
					{
						movpageend = false;
					}
				}
				else
				{
					movpageend = false;
				}
			}
			else if (movpage_s == movpageDOWN)
			{
				if (pagemovx[1][page][2] == 0)
				{

					if (CountTime >= pagemovx[1][page][1])
					{
						x = 0 - screen[3];
					}
					else
					{
						if (screen[1] != 0)
						{
							x = (int) Slide(CountTime, 0, 0 - screen[3], pagemovx[1][page][1], 1);
						}
						else
						{
							x = (int) Slide(CountTime, 0, FRAME_HEIGHT, pagemovx[1][page][1], 1);
						}

					}
					pagemovx[1][page][0] = x;
					pagemovx[1][page][2] = 1;
				}
				movy = pagemovx[1][page][0] + screen[3];
				if (screen[1] != 0)
				{
					if (movy >= 0)
					{
						movy = 0;
					}
					else
					{
						movpageend = false;
					}
				}
				else
				{
					movpageend = false;
				}
			}
			else if (movpage_s == movpageRIGHT)
			{
				if (pagemovx[0][page][2] == 0)
				{
					if (CountTime >= pagemovx[0][page][1])
					{
						x = 0 - screen[2];
					}
					else
					{
						if (screen[0] != 0)
						{
							x = (int) Slide(CountTime, 0, 0 - screen[2], pagemovx[0][page][1], 1);
						}
						else
						{
							x = (int) Slide(CountTime, 0, FRAME_WIDTH, pagemovx[0][page][1], 1);
						}

					}
					pagemovx[0][page][0] = x;
					pagemovx[0][page][2] = 1;
				}
				movx = pagemovx[0][page][0] + screen[2];
				if (screen[0] != 0)
				{
					if (movx >= 0)
					{
						movx = 0;
					}
					else
					{
						movpageend = false;
					}
				}
				else
				{
					movpageend = false;
				}
			}
			iX += movx;
			iY += movy;
		}
		// Nothing is loaded or drawn while openglmode is false.
		if (openglmode)
		{
			LoadImage(iImage);
			if (_AndroidScene[iImage] != null)
			{
				_AndroidScene[iImage].mode = 0;
				if (clip3d)
				{
					// intersect the image's clip with the active 3D clip rectangle
					int NowClip[] =
					{ iX, FRAME_HEIGHT - (iClipHeight + iY), iClipWidth, iClipHeight };
					// NowClip is the image rectangle in bottom-up y: FRAME_HEIGHT 320, iY 100 and
					// height 50 give y = 170.
					int nowBox[] = new int[4];
					int clipBox[] = new int[4];
					nowBox[0] = NowClip[0];
					nowBox[1] = NowClip[0] + NowClip[2];
					nowBox[2] = NowClip[1] + NowClip[3];
					nowBox[3] = NowClip[1];

					clipBox[0] = clipxy[0];
					clipBox[1] = clipxy[0] + clipxy[2];
					clipBox[2] = clipxy[1] + clipxy[3];
					clipBox[3] = clipxy[1];
					int NewClip[] = new int[4];
					// nowBox and clipBox are {left, right, top, bottom} in bottom-up y. Touching edges
					// count as overlap and give a zero-wide or zero-high clip.
					if (nowBox[0] <= clipBox[1] && nowBox[1] >= clipBox[0] && nowBox[2] >= clipBox[3] && nowBox[3] <= clipBox[2])
					{

						// The intersection keeps the larger left and bottom edges, and its width
						// and height run to the smaller right and top edges. Example: image {10,
						// 170, 100, 50} against clip {50, 150, 200, 100} gives {50, 170, 60, 50}.
						if (NowClip[0] > clipxy[0])
						{
							NewClip[0] = NowClip[0];
						}
						else
						{
							NewClip[0] = clipxy[0];
						}
						if (NowClip[1] > clipxy[1])
						{
							NewClip[1] = NowClip[1];
						}
						else
						{
							NewClip[1] = clipxy[1];
						}
						if (nowBox[1] < clipBox[1])
						{
							NewClip[2] = nowBox[1] - NewClip[0];
						}
						else
						{
							NewClip[2] = clipBox[1] - NewClip[0];
						}

						if (nowBox[2] < clipBox[2])
						{
							NewClip[3] = nowBox[2] - NewClip[1];
						}
						else
						{
							NewClip[3] = clipBox[2] - NewClip[1];
						}

					}
					else
					{
						// Disjoint rectangles get a 1 by 1 clip at the origin rather than an empty
						// one.
						NewClip[0] = 0;
						NewClip[1] = 0;
						NewClip[2] = 1;
						NewClip[3] = 1;
					}
					_AndroidScene[iImage].setclip(NewClip);

				}
				else
				{
					// Without a 3D clip, clipxy is used as scratch and keeps this image's clip
					// afterwards; setclip3d overwrites it when a clipped section begins.
					clipxy[0] = iX;
					clipxy[1] = FRAME_HEIGHT - (iClipHeight + iY);
					clipxy[2] = iClipWidth;
					clipxy[3] = iClipHeight;
					_AndroidScene[iImage].setclip(clipxy);
				}

				// Shifting by the clip origin puts the clipped part of the texture at (iX, iY);
				// for example, clip x 64 drawn at x 10 places the texture's left edge at -54.
				_AndroidScene[iImage].xy[0] = iX - iClipX;
				_AndroidScene[iImage].xy[1] = iY - iClipY;

				_AndroidScene[iImage].glVisit(gl);

			}
		}
		openglcount++;
	}

	/**
	 * Tiles the clip rectangle iCountX by iCountY times on the Canvas, starting at (iDrawX,
	 * iDrawY) and stepping by the clip width and height. It draws only when LoadImage returns
	 * true, meaning the bitmap is still held in m_Image. The clip is trimmed to the bitmap's edges
	 * on the first tile and stays trimmed for the rest; for example, x 100 with width 80 on a
	 * 150-pixel-wide bitmap becomes width 50. Each tile is a new Bitmap from createBitmap.
	 */
	public void DrawBrickImage(Canvas g, int iDrawX, int iDrawY, int iImage, int iClipX, int iClipY,
			int iClipWidth, int iClipHeight, int iCountX, int iCountY)
	{
		if (LoadImage(iImage))
		{
			if (g != null)
			{
				int iOrgDrawX = iDrawX;

				for (int y = 0; y < iCountY; y++)
				{
					iDrawX = iOrgDrawX;

					for (int x = 0; x < iCountX; x++)
					{
						int w = m_Image[iImage].getWidth();
						int h = m_Image[iImage].getHeight();
						if (iClipWidth + iClipX > w)
						{
							iClipWidth = w - iClipX;
						}
						if (iClipHeight + iClipY > h)
						{

							iClipHeight = h - iClipY;
						}

						// In mode, the tile and its position are scaled by scale_x and scale_y.
						// The step still uses the unscaled clip size and is multiplied at draw
						// time, so the scaled tiles abut.
						if (mode)
						{
							Matrix matrix = new Matrix();
							matrix.postScale(scale_x, scale_y);
							resizebitmap = null;
							resizebitmap = Bitmap.createBitmap(m_Image[iImage], iClipX, iClipY, iClipWidth,
									iClipHeight, matrix, true);
						}
						else
						{
							resizebitmap = null;
							resizebitmap = Bitmap.createBitmap(m_Image[iImage], iClipX, iClipY, iClipWidth, iClipHeight);
						}

						if (mode)
						{
							g.drawBitmap(resizebitmap, iDrawX * scale_x, iDrawY * scale_y, null);
						}
						else
						{
							g.drawBitmap(resizebitmap, iDrawX, iDrawY, null);
						}
						iDrawX += iClipWidth;
					}

					iDrawY += iClipHeight;
				}
			}
		}
	}	
	
	/**
	 * The last tile cut by DrawBrickImage, replaced on every tile.
	 */
	Bitmap resizebitmap;
	Matrix matrix=new Matrix(); 
	/**
	 * mode switches Canvas drawing to scaling by scale_x and scale_y; setclip3d sets clip3d and
	 * closeclip3d clears it.
	 */
	boolean Allmode=false,mode=false,clip3d=false;
/**
 * Draws Text in iColor1 at size 14, after iDrawCount passes in iColor2 at offsets that shrink
 * toward the text. The high nibble of iDrawMode picks the pattern for each pass: 0 draws one copy,
 * 0x10 draws a second copy one more x step along, and 0x20 draws four copies along plus and minus
 * x and y. Example: mode 0 with count 2 draws shadows at (+2, +2) and (+1, +1), then the text.
 * Other pattern values draw no shadow. Colors go straight to Paint.setColor, so they need an alpha
 * byte.
 */
public void DrawString(Canvas canvas, String Text, int iDrawX, int iDrawY, int iDrawMode, int iDrawCount,
			int iColor1, int iColor2)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(14);

		if (canvas != null)
		{
			// The eight neighbour directions, going round from down-right; for example, row 3 is
			// (-1, 0), straight left.
			int DrawWay[][] =
			{
			{ 1, 1 },
			{ 0, 1 },
			{ -1, 1 },
			{ -1, 0 },
			{ -1, -1 },
			{ 0, -1 },
			{ 1, -1 },
			{ 1, 0 }, };

			// Masking with 7 keeps any mode value inside the eight-row table.
			int iIncX = DrawWay[iDrawMode & 7][0];
			int iIncY = DrawWay[iDrawMode & 7][1];
			int iXAdd = iIncX;

			// Bit 8 doubles the step, while iXAdd keeps the single x step for the 0x10 pattern.
			if ((iDrawMode & 8) != 0)
			{
				iIncX <<= 1;
				iIncY <<= 1;
			}

			// Passes start at count times step and move one step closer each time, so the last
			// pass sits one step from the text.
			int iIncXCount = iDrawCount * iIncX;
			int iIncYCount = iDrawCount * iIncY;

			int iShiftCount = iDrawCount;

			paint.setColor(iColor2);

			// draw the outline / shadow passes before the text itself
			while (iShiftCount > 0)
			{
				int iLineDrawX, iLineDrawY;
				int shadowX = iDrawX + iDrawCount;
				int shadowY = iDrawY + iDrawCount;
				int iDrawType = iDrawMode & 0xF0;

				if (iDrawType == 0)
				{
					iLineDrawX = iDrawX + iIncXCount;
					iLineDrawY = iDrawY + iIncYCount;
					canvas.drawText(Text, iLineDrawX, iLineDrawY, paint);
				}
				else if (iDrawType == 0x000010)
				{
					iLineDrawX = iDrawX + iIncXCount;
					iLineDrawY = iDrawY + iIncYCount;
					 canvas.drawText(Text, iLineDrawX, iLineDrawY, paint);
					iLineDrawX = iDrawX + iIncXCount + iXAdd;
					iLineDrawY = iDrawY + iIncYCount;
					 canvas.drawText(Text, iLineDrawX, iLineDrawY, paint);
				}
				else if (iDrawType == 0x000020)
				{
					iLineDrawX = iDrawX - iIncXCount;
					iLineDrawY = iDrawY;
					   canvas.drawText(Text, iLineDrawX, iLineDrawY, paint);
					iLineDrawX = iDrawX;
					iLineDrawY = iDrawY - iIncYCount;
					 canvas.drawText(Text, iLineDrawX, iLineDrawY, paint);

					iLineDrawX = iDrawX + iIncXCount;
					iLineDrawY = iDrawY;
					 canvas.drawText(Text, iLineDrawX, iLineDrawY, paint);
					iLineDrawX = iDrawX;
					iLineDrawY = iDrawY + iIncYCount;
					 canvas.drawText(Text, iLineDrawX, iLineDrawY, paint);
				}

				iShiftCount--;
				iIncXCount -= iIncX;
				iIncYCount -= iIncY;
			}

			paint.setColor(iColor1);
			paint.setTextSize(14);

			canvas.drawText(Text,iDrawX,iDrawY, paint);

		}

	}

	public void DrawText(Canvas canvas, String Strings[], int iDrawX, int iDrawY, int iStartRow, int iRowCount,
			int iDrawMode, int iDrawCount, int iColor1, int iColor2, int iAlign)
	{
		if ((canvas != null) && (Strings != null))
		{
			// A row count of zero or less means every row of Strings from iStartRow on.
			if (iRowCount <= 0)
			{
				iRowCount = Strings.length;
			}

			int iEndRow = iStartRow + iRowCount;
			for (int iRow = iStartRow; iRow < iEndRow; iRow++)
			{
				if (iRow >= Strings.length)
				{
					break;
				}

			}
		}
	}

	/**
	 * Fills a rectangle on the Canvas, scaled by scale_x and scale_y when mode is set; a null
	 * canvas draws nothing.
	 */
	public void DrawFillRect(Canvas canvas, int iDrawX, int iDrawY, int iDrawW, int iDrawH, int iColor)
	{
		if (canvas != null)
		{
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			// Subtracting 0x1000000 makes a 24-bit RGB value opaque: 0xFF0000 becomes 0xFFFF0000
			// as an int, which is opaque red. A value that already has an alpha byte loses one
			// step of alpha instead, so 0xFF000000 becomes 0xFE000000.
			paint.setColor(iColor - 0x1000000);
			paint.setStyle(Paint.Style.FILL);
			if (mode)
			{
				canvas.drawRect(iDrawX * scale_x, iDrawY * scale_y, iDrawX * scale_x + iDrawW * scale_x, iDrawY
						* scale_y + iDrawH * scale_y, paint);
			}
			else
			{
				canvas.drawRect(iDrawX, iDrawY, iDrawX + iDrawW, iDrawY + iDrawH, paint);
			}
		}
	}

	/**
	 * Steps down from iDrawY by iIncH. Each step draws an iDrawW by iDrawH rectangle at the
	 * current y in the current color, then adds the increments to the color. The loop stops at the
	 * bottom edge or as soon as a channel leaves 0..255, so a gradient that overflows ends early.
	 * The canvas must be non-null.
	 */
	public void DrawFillUDColorRect(Canvas canvas, int iDrawX, int iDrawY, int iDrawW, int iDrawH, int iColorR,
			int iColorG, int iColorB, int iIncR, int iIncG, int iIncB, int iIncH)
	{
		int iEndY = iDrawY + iDrawH;

		for (; iDrawY < iEndY; iDrawY += iIncH)
		{
			if (iColorR < 0 || iColorG < 0 || iColorB < 0 || iColorR > 255 || iColorG > 255 || iColorB > 255)
			{
				break;
			}

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			// Each band is drawn at alpha 100 out of 255, so overlapping bands build up.
			paint.setARGB(100, iColorR, iColorG, iColorB);

			if (mode)
			{
				canvas.drawRect(iDrawX * scale_x, iDrawY * scale_y, iDrawX * scale_x + iDrawW * scale_x, iDrawY
						* scale_y + iDrawH * scale_y, paint);
			}
			else
			{
				canvas.drawRect(iDrawX, iDrawY, iDrawX + iDrawW, iDrawY + iDrawH, paint);
			}

			iColorR += iIncR;
			iColorG += iIncG;
			iColorB += iIncB;
		}
	}

	public void DrawFillLRColorRect(Canvas canvas, int iDrawX, int iDrawY, int iDrawW, int iDrawH, int iColorR,
			int iColorG, int iColorB, int iIncR, int iIncG, int iIncB, int iIncW)
	{
		int iEndX = iDrawX + iDrawW;

		for (; iDrawX < iEndX; iDrawX += iIncW)
		{
			iColorR += iIncR;
			iColorG += iIncG;
			iColorB += iIncB;
		}
	}

	public void DrawNodeRect(Canvas canvas, int iDrawX, int iDrawY, int iDrawW, int iDrawH, int iColor)
	{
		int iEndX = iDrawX + iDrawW + iDrawH;
		iDrawX -= iDrawH;

		for (; iDrawX < iEndX; iDrawX += 2)
		{

		}
	}

	public void DrawHorizonRect(Canvas canvas, int iDrawX, int iDrawY, int iDrawW, int iDrawH, int iColor, int iInc)
	{
		int iEndY = iDrawY + iDrawH;
		int iEndX = iDrawX + iDrawW;

		for (; iDrawY < iEndY; iDrawY += iInc)
		{

		}
	}

	public void DrawHorizonColorRect(Canvas canvas, int iDrawX, int iDrawY, int iDrawW, int iDrawH, int iColorR,
			int iColorG, int iColorB, int iIncR, int iIncG, int iIncB, int iInc)
	{
		int iEndY = iDrawY + iDrawH;
		int iEndX = iDrawX + iDrawW;

		for (; iDrawY < iEndY; iDrawY += iInc)
		{
			iColorR += iIncR;
			iColorG += iIncG;
			iColorB += iIncB;
		}
	}

	public void DrawVerticalRect(Canvas canvas, int iDrawX, int iDrawY, int iDrawW, int iDrawH, int iColor, int iInc)
	{
		int iEndY = iDrawY + iDrawH;
		int iEndX = iDrawX + iDrawW;

		for (; iDrawX < iEndX; iDrawX += iInc)
		{

		}
	}

	public void DrawVerticalColorRect(Canvas canvas, int iDrawX, int iDrawY, int iDrawW, int iDrawH, int iColorR,
			int iColorG, int iColorB, int iIncR, int iIncG, int iIncB, int iInc)
	{
		int iEndY = iDrawY + iDrawH;
		int iEndX = iDrawX + iDrawW;

		for (; iDrawX < iEndX; iDrawX += iInc)
		{
			iColorR += iIncR;
			iColorG += iIncG;
			iColorB += iIncB;
		}
	}

	/**
	 * Reads word iIndex of a layer record, following links. A record whose word 0 is 1024 forwards
	 * entirely to m_LayerData[word 1]. Otherwise word 0 packs the type in its low 10 bits,
	 * returned for index 0, and a link position in its top 6 bits. Indices below that position
	 * come from this record; indices at or beyond it are read, with the same index, from
	 * m_LayerData[Layer[position]]. Example: 0x0C01 gives type 1 and position 3, so index 2 reads
	 * Layer[2]. A position of 0 means no link.
	 */
	public short GetLayerData(short[] Layer, int iIndex)
	{
		short data;

		if (Layer[0] == 1024)
		{
			data = GetLayerData(m_LayerData[Layer[1]], iIndex);
		}
		else
		{
			if (iIndex == 0)
			{
				data = (short) (Layer[0] & 0x03FF);
			}
			else
			{
				int iLinkNum = (Layer[0] & 0xFC00) >> 10;

				if ((iLinkNum == 0) || (iIndex < iLinkNum))
				{
					data = Layer[iIndex];
				}
				else
				{
					data = GetLayerData(m_LayerData[Layer[iLinkNum]], iIndex);
				}
			}
		}

		return data;
	}

	/**
	 * Word positions in a draw descriptor. DESC_End is 0 while playing and -1 once a stop or zero
	 * direction ends. Otherwise it counts wraps, +2 per loop restart and +1 per bounce turn, so
	 * End >> 1 is the number of completed loops or round trips. DESC_FrameCount counts advance
	 * calls up to 32767, and DESC_CurrentFrameIndex is the absolute frame index last drawn.
	 */
	public static final byte DESC_DrawX = 0;
	public static final byte DESC_DrawY = 1;
	public static final byte DESC_Node = 2;
	public static final byte DESC_Page = 3;
	public static final byte DESC_NextFrame = 4;
	public static final byte DESC_PageIndex = 5;
	public static final byte DESC_CurrentFrameIndex = 6;
	public static final byte DESC_NextFrameIndex = 7;
	public static final byte DESC_MinFrameIndex = 8;
	public static final byte DESC_MaxFrameIndex = 9;
	public static final byte DESC_DelayCount = 10;
	public static final byte DESC_Dir = 11;
	public static final byte DESC_FrameCount = 12;
	public static final byte DESC_End = 13;
	public static final byte DESC_LoopCount = 14;

	public static final int DESC_SIZE = 15;

	/**
	 * Draws one layer record, comparing word 0 whole. 1024 follows the link in word 1. 1 draws an
	 * image clip through the eight-argument DrawClipImage: word 1 is the picture, words 2 and 3
	 * the offset, and words 4 to 7 the clip rectangle.
	 */
	public void DrawLayer(Canvas g, short[] DrawDesc, double iX, int iY, short[] Layer)
	{
		// A null record, which LoadAni leaves for empty layers, draws nothing.
		if (Layer == null)
		{
			return;
		}
		if (Layer[0] == 1024)
		{
			DrawLayer(g, DrawDesc, iX, iY, m_LayerData[Layer[1]]);
		}
		else if (Layer[0] == 1)
		{

			int iImage = Layer[1];
			int iDrawX = Layer[2];
			int iDrawY = Layer[3];

			int iClipX = Layer[4];
			int iClipY = Layer[5];

			int iClipW = Layer[6];
			int iClipH = Layer[7];

			// iX stays a double, so adding the integer offset keeps its first decimal: 30.2 plus 5
			// is 35.2 and still selects slide page 2.
			DrawClipImage(g, iX + iDrawX, iY + iDrawY, iImage, iClipX, iClipY, iClipW, iClipH);

		}
		else if (Layer[0] == 2)
		{
			short B_left = Layer[1];
			short B_right = Layer[2];
			short B_top = Layer[3];
			short B_bottom = Layer[4];

			short R_left = Layer[5];
			short R_right = Layer[6];
			short R_top = Layer[7];
			short R_bottom = Layer[8];

			short R_type = Layer[9];
		}
		else if (Layer[0] == 4)
		{

			int iTextIndex = Layer[1];
			short iDrawMode = Layer[2];
			short iDrawCount = Layer[3];

			short iColor1_R = Layer[4];
			short iColor1_G = Layer[5];
			short iColor1_B = Layer[6];

			short iColor2_R = Layer[7];
			short iColor2_G = Layer[8];
			short iColor2_B = Layer[9];
			int iColor1 = (Layer[8] << 8) +  (Layer[10] & 0xFF);
			int iColor2 = (Layer[9] << 8) + ((Layer[10] & 0xFF00) >> 8);

			if (m_TextString != null && iTextIndex >= m_TextString.length)
			{
			}
		}
		else if (Layer[0] == 5)
		{
			int iDrawX = Layer[1];
			int iDrawY = Layer[2];

			short iStartRow = Layer[3];
			short iRowCount = Layer[4];

			short iDrawMode = Layer[5];
			short iDrawCount = Layer[6];

			short iColor1_R = Layer[7];
			short iColor1_G = Layer[8];
			short iColor1_B = Layer[9];

			short iColor2_R = Layer[10];
			short iColor2_G = Layer[11];
			int iColor1 = (Layer[8] << 8) +  (Layer[10] & 0xFF);
			int iColor2 = (Layer[9] << 8) + ((Layer[10] & 0xFF00) >> 8);

		}
		else if (Layer[0] == 0x10)
		{
			int iDrawX = Layer[1];
			int iDrawY = Layer[2];
			int iColor1 = Layer[3] & 0xFF;
			int iColor2 = ((Layer[3] >> 8) & 0xFF);
		}
		else if (Layer[0] == 0x11)
		{
			int iDrawX = Layer[1];
			int iDrawY = Layer[2];

			int iDrawW = Layer[3];
			int iDrawH = Layer[4];

			int iColor1 = Layer[5] & 0xFF;
			int iColor2 = ((Layer[5] >> 8) & 0xFF);
		}
		else if (Layer[0] == 0x12)
		{
			int iDrawX = Layer[1];

			int iDrawW = Layer[2] & 0xFF;
			int iDrawH = ((Layer[2] >> 8) & 0xFF);
		}
		else if (Layer[0] == 0x13)
		{
			int iDrawX = Layer[1];

			int iDrawW = Layer[2] & 0xFF;
			int iDrawH = ((Layer[2] >> 8) & 0xFF);
		}
		else
		{
			if (g != null)
			{
				if (Layer[0] == 6)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor = (Layer[5] << 8) + Layer[6];
				}
				else if (Layer[0] == 7)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor1R = Layer[5] & 0xFF;
					int iColor1G = Layer[6] & 0xFF;
					int iColor1B = Layer[7] & 0xFF;

					int iColor2R = ((Layer[5] >> 8) & 0xFF);
					int iColor2G = ((Layer[6] >> 8) & 0xFF);
					int iColor2B = ((Layer[7] >> 8) & 0xFF);

					short iInc = Layer[8];
				}
				else if (Layer[0] == 8)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor1R = Layer[5] & 0xFF;
					int iColor1G = Layer[6] & 0xFF;
					int iColor1B = Layer[7] & 0xFF;

					int iColor2R = ((Layer[5] >> 8) & 0xFF);
					int iColor2G = ((Layer[6] >> 8) & 0xFF);
					int iColor2B = ((Layer[7] >> 8) & 0xFF);

					short iInc = Layer[8];
				}
				else if (Layer[0] == 9)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor = (Layer[5] << 8) + Layer[6];
				}
				else if (Layer[0] == 10)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor = (Layer[5] << 8) + Layer[6];

					short iInc = Layer[7];
				}
				else if (Layer[0] == 11)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor1R = Layer[5] & 0xFF;
					int iColor1G = Layer[6] & 0xFF;
					int iColor1B = Layer[7] & 0xFF;

					int iColor2R = ((Layer[5] >> 8) & 0xFF);
					int iColor2G = ((Layer[6] >> 8) & 0xFF);
					int iColor2B = ((Layer[7] >> 8) & 0xFF);

					short iInc = Layer[8];
				}
				else if (Layer[0] == 12)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor = (Layer[5] << 8) + Layer[6];

					short iInc = Layer[7];
				}
				else if (Layer[0] == 13)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor1R = Layer[5] & 0xFF;
					int iColor1G = Layer[6] & 0xFF;
					int iColor1B = Layer[7] & 0xFF;

					int iColor2R = ((Layer[5] >> 8) & 0xFF);
					int iColor2G = ((Layer[6] >> 8) & 0xFF);
					int iColor2B = ((Layer[7] >> 8) & 0xFF);

					short iInc = Layer[8];
				}
			}
		}
	}

	/**
	 * Same dispatch as the five-argument DrawLayer, except that image layers pass iw, ih and mode
	 * on to the eleven-argument DrawClipImage.
	 */
	public void DrawLayer(Canvas g, short[] DrawDesc, double iX, int iY, short[] Layer, int iw, int ih, int mode)
	{
		if (Layer == null)
		{
			return;
		}
		if (Layer[0] == 1024)
		{
			DrawLayer(g, DrawDesc, iX, iY, m_LayerData[Layer[1]], iw, ih, mode);
		}
		else if (Layer[0] == 1)
		{

			int iImage = Layer[1];
			int iDrawX = Layer[2];
			int iDrawY = Layer[3];

			int iClipX = Layer[4];
			int iClipY = Layer[5];

			int iClipW = Layer[6];
			int iClipH = Layer[7];

			DrawClipImage(g, iX + iDrawX, iY + iDrawY, iImage, iClipX, iClipY, iClipW, iClipH, iw, ih, mode);

		}
		else if (Layer[0] == 2)
		{
			short B_left = Layer[1];
			short B_right = Layer[2];
			short B_top = Layer[3];
			short B_bottom = Layer[4];

			short R_left = Layer[5];
			short R_right = Layer[6];
			short R_top = Layer[7];
			short R_bottom = Layer[8];

			short R_type = Layer[9];
		}
		else if (Layer[0] == 4)
		{

			int iTextIndex = Layer[1];
			short iDrawMode = Layer[2];
			short iDrawCount = Layer[3];

			short iColor1_R = Layer[4];
			short iColor1_G = Layer[5];
			short iColor1_B = Layer[6];

			short iColor2_R = Layer[7];
			short iColor2_G = Layer[8];
			short iColor2_B = Layer[9];
			int iColor1 = (Layer[8] << 8) +  (Layer[10] & 0xFF);
			int iColor2 = (Layer[9] << 8) + ((Layer[10] & 0xFF00) >> 8);

			if (m_TextString != null && iTextIndex >= m_TextString.length)
			{
			}
		}
		else if (Layer[0] == 5)
		{
			int iDrawX = Layer[1];
			int iDrawY = Layer[2];

			short iStartRow = Layer[3];
			short iRowCount = Layer[4];

			short iDrawMode = Layer[5];
			short iDrawCount = Layer[6];

			short iColor1_R = Layer[7];
			short iColor1_G = Layer[8];
			short iColor1_B = Layer[9];

			short iColor2_R = Layer[10];
			short iColor2_G = Layer[11];
			int iColor1 = (Layer[8] << 8) +  (Layer[10] & 0xFF);
			int iColor2 = (Layer[9] << 8) + ((Layer[10] & 0xFF00) >> 8);

		}
		else if (Layer[0] == 0x10)
		{
			int iDrawX = Layer[1];
			int iDrawY = Layer[2];
			int iColor1 = Layer[3] & 0xFF;
			int iColor2 = ((Layer[3] >> 8) & 0xFF);
		}
		else if (Layer[0] == 0x11)
		{
			int iDrawX = Layer[1];
			int iDrawY = Layer[2];

			int iDrawW = Layer[3];
			int iDrawH = Layer[4];

			int iColor1 = Layer[5] & 0xFF;
			int iColor2 = ((Layer[5] >> 8) & 0xFF);
		}
		else if (Layer[0] == 0x12)
		{
			int iDrawX = Layer[1];

			int iDrawW = Layer[2] & 0xFF;
			int iDrawH = ((Layer[2] >> 8) & 0xFF);
		}
		else if (Layer[0] == 0x13)
		{
			int iDrawX = Layer[1];

			int iDrawW = Layer[2] & 0xFF;
			int iDrawH = ((Layer[2] >> 8) & 0xFF);
		}
		else
		{
			if (g != null)
			{
				if (Layer[0] == 6)
				{

					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor = (Layer[5] << 8) + Layer[6];
				}
				else if (Layer[0] == 7)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor1R = Layer[5] & 0xFF;
					int iColor1G = Layer[6] & 0xFF;
					int iColor1B = Layer[7] & 0xFF;

					int iColor2R = ((Layer[5] >> 8) & 0xFF);
					int iColor2G = ((Layer[6] >> 8) & 0xFF);
					int iColor2B = ((Layer[7] >> 8) & 0xFF);

					short iInc = Layer[8];
				}
				else if (Layer[0] == 8)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor1R = Layer[5] & 0xFF;
					int iColor1G = Layer[6] & 0xFF;
					int iColor1B = Layer[7] & 0xFF;

					int iColor2R = ((Layer[5] >> 8) & 0xFF);
					int iColor2G = ((Layer[6] >> 8) & 0xFF);
					int iColor2B = ((Layer[7] >> 8) & 0xFF);

					short iInc = Layer[8];
				}
				else if (Layer[0] == 9)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor = (Layer[5] << 8) + Layer[6];

				}
				else if (Layer[0] == 10)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor = (Layer[5] << 8) + Layer[6];

					short iInc = Layer[7];
				}
				else if (Layer[0] == 11)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor1R = Layer[5] & 0xFF;
					int iColor1G = Layer[6] & 0xFF;
					int iColor1B = Layer[7] & 0xFF;

					int iColor2R = ((Layer[5] >> 8) & 0xFF);
					int iColor2G = ((Layer[6] >> 8) & 0xFF);
					int iColor2B = ((Layer[7] >> 8) & 0xFF);

					short iInc = Layer[8];
				}
				else if (Layer[0] == 12)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor = (Layer[5] << 8) + Layer[6];

					short iInc = Layer[7];
				}
				else if (Layer[0] == 13)
				{
					int iDrawX = Layer[1];
					int iDrawY = Layer[2];

					int iDrawW = Layer[3];
					int iDrawH = Layer[4];

					int iColor1R = Layer[5] & 0xFF;
					int iColor1G = Layer[6] & 0xFF;
					int iColor1B = Layer[7] & 0xFF;

					int iColor2R = ((Layer[5] >> 8) & 0xFF);
					int iColor2G = ((Layer[6] >> 8) & 0xFF);
					int iColor2B = ((Layer[7] >> 8) & 0xFF);

					short iInc = Layer[8];
				}
			}
		}
	}

	/**
	 * Draws layers m_SIndex[frame] through m_EIndex[frame] inclusive, in table order, so later
	 * layers paint over earlier ones. iFrameSIndex is an absolute frame entry, not an offset
	 * within a page.
	 */
	public void DrawFrameS(Canvas g, short[] DrawDesc, double iX, int iY, int iFrameSIndex)
	{
		for (int i = m_SIndex[iFrameSIndex]; i <= m_EIndex[iFrameSIndex]; i++)
		{
			DrawLayer(g, DrawDesc, iX, iY, m_LayerData[i]);
		}

	}

	public void DrawFrameS(Canvas g, short[] DrawDesc, double iX, int iY, int iFrameSIndex, int iw, int ih, int mode)
	{
		for (int i = m_SIndex[iFrameSIndex]; i <= m_EIndex[iFrameSIndex]; i++)
		{
			DrawLayer(g, DrawDesc, iX, iY, m_LayerData[i], iw, ih, mode);
		}
	}

	/**
	 * Draws the descriptor's next frame, records it as current, then advances. DrawX and DrawY are
	 * shorts, so x reaches DrawFrameS as a whole number and frames drawn this way never select a
	 * slide page. After the call, GetProcValue reads the frame just drawn and GetNextProcValue the
	 * frame to come.
	 */
	public void DrawDesc(Canvas g, short[] DrawDesc)
	{
		DrawFrameS(g, DrawDesc, DrawDesc[DESC_DrawX], DrawDesc[DESC_DrawY], DrawDesc[DESC_NextFrameIndex]);

		DrawDesc[DESC_CurrentFrameIndex] = DrawDesc[DESC_NextFrameIndex];

		ComputeNextFrame(DrawDesc);
	}

	/**
	 * Adds a one-off shift to the stored position without changing the descriptor's DrawX and
	 * DrawY.
	 */
	public void DrawDesc(Canvas g, short[] DrawDesc, int iShiftX, int iShiftY)
	{
		DrawFrameS(g, DrawDesc, DrawDesc[DESC_DrawX] + iShiftX, DrawDesc[DESC_DrawY] + iShiftY,
				DrawDesc[DESC_NextFrameIndex]);

		DrawDesc[DESC_CurrentFrameIndex] = DrawDesc[DESC_NextFrameIndex];

		ComputeNextFrame(DrawDesc);
	}

	/**
	 * Same as the shifted form, but also passes the extra size and scene mode down to image
	 * layers.
	 */
	public void DrawDesc(Canvas g, short[] DrawDesc, int iShiftX, int iShiftY, int iShiftW, int iShiftH, int mode)
	{
		DrawFrameS(g, DrawDesc, DrawDesc[DESC_DrawX] + iShiftX, DrawDesc[DESC_DrawY] + iShiftY,
				DrawDesc[DESC_NextFrameIndex], iShiftW, iShiftH, mode);

		DrawDesc[DESC_CurrentFrameIndex] = DrawDesc[DESC_NextFrameIndex];

		ComputeNextFrame(DrawDesc);
	}

	/**
	 * bDraw false skips drawing and leaves CurrentFrameIndex unchanged. bPause true freezes the
	 * descriptor, including its delay and frame counters.
	 */
	public void DrawDesc(Canvas g, short[] DrawDesc, boolean bDraw, boolean bPause)
	{
		if (bDraw)
		{
			DrawFrameS(g, DrawDesc, DrawDesc[DESC_DrawX], DrawDesc[DESC_DrawY], DrawDesc[DESC_NextFrameIndex]);

			DrawDesc[DESC_CurrentFrameIndex] = DrawDesc[DESC_NextFrameIndex];
		}

		if (!bPause)
		{
			ComputeNextFrame(DrawDesc);
		}
	}

	/**
	 * Advances a descriptor by one tick. It returns false without changes while m_bEnablePause is
	 * set, and false once DESC_End is negative. Otherwise the frame counter ticks and DelayCount
	 * rises until it reaches the next frame's delay, at which point the frame index moves one step
	 * in the current direction. A delay of 3 keeps a frame for three calls, while 0 or 1 advances
	 * every call. It returns true while playback continues, including ticks that only count delay.
	 */
	public boolean ComputeNextFrame(short[] DrawDesc)
	{
		if (m_bEnablePause)
		{
			return false;
		}

		// Stops at the short maximum instead of wrapping to a negative value.
		if (DrawDesc[DESC_FrameCount] < 32767)
		{
			DrawDesc[DESC_FrameCount]++;
		}

		if (DrawDesc[DESC_End] < 0)
		{
			return false;
		}

		DrawDesc[DESC_DelayCount]++;

		// The delay table is indexed from the first frame entry, so NextFrameIndex must be a frame
		// index inside the loaded tables.
		if (m_FrameDelayCount[DrawDesc[DESC_NextFrameIndex] - m_FrameStartIndex] <= DrawDesc[DESC_DelayCount])
		{
			DrawDesc[DESC_DelayCount] = 0;

			if (DrawDesc[DESC_Dir] > 0)
			{
				DrawDesc[DESC_NextFrameIndex]++;

				if (DrawDesc[DESC_NextFrameIndex] > DrawDesc[DESC_MaxFrameIndex])
				{
					// Stop direction: the index stays on the last frame, End becomes -1, and later
					// calls return false at once. A direction with both bit 1 and bit 2 set stops
					// rather than loops, because bit 1 is tested first.
					if ((DrawDesc[DESC_Dir] & AnimationDir_Forward) != 0)
					{
						DrawDesc[DESC_NextFrameIndex] = DrawDesc[DESC_MaxFrameIndex];
						DrawDesc[DESC_End] = -1;
						return false;
					}
					else if ((DrawDesc[DESC_Dir] & AnimationDir_ForwardLoop) != 0)
					{
						// Looping restarts at MinFrameIndex and adds 2 to End, so End >> 1 counts
						// full loops.
						DrawDesc[DESC_NextFrameIndex] = DrawDesc[DESC_MinFrameIndex];

						if (DrawDesc[DESC_End] < 32767)
						{
							DrawDesc[DESC_End] += 2;
						}
					}
					else
					{
						// Bouncing reverses the direction and continues at the frame before the
						// end, so the end frame is not shown twice; range 40..45 continues at 44.
						// A single-frame range stays on its only frame.
						DrawDesc[DESC_Dir] = (short) -DrawDesc[DESC_Dir];
						DrawDesc[DESC_NextFrameIndex] = (short) (DrawDesc[DESC_MaxFrameIndex] - 1);
						if (DrawDesc[DESC_NextFrameIndex] < DrawDesc[DESC_MinFrameIndex])
						{
							DrawDesc[DESC_NextFrameIndex] = DrawDesc[DESC_MinFrameIndex];
						}

						if (DrawDesc[DESC_End] < 32767)
						{
							DrawDesc[DESC_End]++;
						}
					}

				}
			}
			else if (DrawDesc[DESC_Dir] < 0)
			{
				DrawDesc[DESC_NextFrameIndex]--;
				if (DrawDesc[DESC_NextFrameIndex] < DrawDesc[DESC_MinFrameIndex])
				{
					// The same bit tests work for negative directions through two's complement: -1
					// & 1 is 1, -2 & 2 is 2, and -4 matches neither and bounces.
					if ((DrawDesc[DESC_Dir] & AnimationDir_Forward) != 0)
					{
						DrawDesc[DESC_NextFrameIndex] = DrawDesc[DESC_MinFrameIndex];
						DrawDesc[DESC_End] = -1;
						return false;
					}
					else if ((DrawDesc[DESC_Dir] & AnimationDir_ForwardLoop) != 0)
					{
						DrawDesc[DESC_NextFrameIndex] = DrawDesc[DESC_MaxFrameIndex];

						if (DrawDesc[DESC_End] < 32767)
						{
							DrawDesc[DESC_End] += 2;
						}
					}
					else
					{
						DrawDesc[DESC_Dir] = (short) -DrawDesc[DESC_Dir];
						DrawDesc[DESC_NextFrameIndex] = (short) (DrawDesc[DESC_MinFrameIndex] + 1);
						if (DrawDesc[DESC_NextFrameIndex] > DrawDesc[DESC_MaxFrameIndex])
						{
							DrawDesc[DESC_NextFrameIndex] = DrawDesc[DESC_MaxFrameIndex];
						}

						if (DrawDesc[DESC_End] < 32767)
						{
							DrawDesc[DESC_End]++;
						}
					}

				}
			}
			else
			{
				// Direction 0 ends at its first frame change.
				DrawDesc[DESC_End] = -1;
				return false;
			}

		}

		return true;
	}

	/**
	 * Resolves a node, a page offset and a frame offset to an absolute frame entry. Example:
	 * m_SIndex[1] = 6 and page 2 give page index 8; with m_SIndex[8] = 30, frame 4 is entry 34.
	 * Unlike DrawDesc, x stays a double here, so its decimal digit can select a slide page.
	 */
	public void DrawFrame(Canvas g, short[] DrawDesc, double iDrawX, int iDrawY, int iNode, int iPage, int iFrame)
	{
		int iPageIndex = m_SIndex[iNode] + iPage;
		int iFrameIndex = m_SIndex[iPageIndex] + iFrame;
		DrawFrameS(g, DrawDesc, iDrawX, iDrawY, iFrameIndex);
	}

	public void DrawFrame(Canvas g, short[] DrawDesc, double iDrawX, int iDrawY, int iNode, int iPage, int iFrame,
			int iw, int ih, int mode)
	{
		int iPageIndex = m_SIndex[iNode] + iPage;
		int iFrameIndex = m_SIndex[iPageIndex] + iFrame;
		DrawFrameS(g, DrawDesc, iDrawX, iDrawY, iFrameIndex, iw, ih, mode);
	}

	/**
	 * Goes one level further, adding iLayer to the frame's layer start, and draws only that
	 * record.
	 */
	public void DrawLayer(Canvas g, short[] DrawDesc, double iDrawX, int iDrawY, int iNode, int iPage, int iFrame,
			int iLayer)
	{
		int iPageIndex = m_SIndex[iNode] + iPage;
		int iFrameIndex = m_SIndex[iPageIndex] + iFrame;
		int iLayerIndex = m_SIndex[iFrameIndex] + iLayer;
		DrawLayer(g, DrawDesc, iDrawX, iDrawY, m_LayerData[iLayerIndex]);
	}

	public void DrawLayer(Canvas g, short[] DrawDesc, double iDrawX, int iDrawY, int iNode, int iPage, int iFrame,
			int iLayer, int iw, int ih, int mode)
	{
		int iPageIndex = m_SIndex[iNode] + iPage;
		int iFrameIndex = m_SIndex[iPageIndex] + iFrame;
		int iLayerIndex = m_SIndex[iFrameIndex] + iLayer;
		DrawLayer(g, DrawDesc, iDrawX, iDrawY, m_LayerData[iLayerIndex], iw, ih, mode);
	}

	/**
	 * Reads the process byte of the frame last drawn. Before any draw CurrentFrameIndex is -1,
	 * which gives a negative array index, so call this only after a draw.
	 */
	public int GetProcValue(short[] DrawDesc)
	{
		return m_FrameProcValue[DrawDesc[DESC_CurrentFrameIndex] - m_FrameStartIndex];
	}

	/**
	 * Looks ahead to the frame that the next draw will show.
	 */
	public int GetNextProcValue(short[] DrawDesc)
	{
		return m_FrameProcValue[DrawDesc[DESC_NextFrameIndex] - m_FrameStartIndex];
	}

	public int GetNextFrameDelayCount(short[] DrawDesc)
	{
		return m_FrameDelayCount[DrawDesc[DESC_NextFrameIndex] - m_FrameStartIndex];
	}

	/**
	 * m_SIndex[0] is the number of nodes, so this is the highest valid node index.
	 */
	public int GetMaxNode()
	{
		return m_SIndex[0] - 1;
	}

	/**
	 * End minus start of an inclusive range, so this is the highest page offset, one less than the
	 * page count; GetMaxFrame works the same way for frames.
	 */
	public int GetMaxPage(int iNode)
	{
		return m_EIndex[iNode] - m_SIndex[iNode];
	}

	public int GetMaxFrame(int iNode, int iPage)
	{
		int iPageIndex = m_SIndex[iNode] + iPage;
		return m_EIndex[iPageIndex] - m_SIndex[iPageIndex];
	}

	/**
	 * The range is inclusive, so one is added: layers 12..14 count as 3.
	 */
	public int GetLayerCount(int iNode, int iPage, int iFrame)
	{
		int iPageIndex = m_SIndex[iNode] + iPage;
		int iFrameIndex = m_SIndex[iPageIndex] + iFrame;
		return m_EIndex[iFrameIndex] - m_SIndex[iFrameIndex] + 1;
	}

	/**
	 * Turns an absolute frame index back into an offset within the descriptor's page; 43 on a page
	 * starting at 40 gives 3.
	 */
	public int GetRealFrame(short[] DrawDesc, int iFrameIndex)
	{
		return iFrameIndex - m_SIndex[DrawDesc[DESC_PageIndex]];
	}

	/**
	 * Follows at most one 1024 (1 << 10) link, so a linked record that itself links is returned as
	 * it is.
	 */
	public short[] GetLayer(int iNode, int iPage, int iFrame, int iLayer)
	{
		int iPageIndex = m_SIndex[iNode] + iPage;
		int iFrameIndex = m_SIndex[iPageIndex] + iFrame;
		int iLayerIndex = m_SIndex[iFrameIndex] + iLayer;
		short[] pLayerData = m_LayerData[iLayerIndex];

		short wLink = pLayerData[0];

		if (wLink == 1 << 10)
		{
			pLayerData = m_LayerData[pLayerData[1]];
		}

		return pLayerData;
	}

	/**
	 * Direction 0 counts as ended at once. A stop direction, 1 or -1, is ended once End is
	 * negative. Loop and bounce directions end when LoopCount is positive and End >> 1 has reached
	 * it: with LoopCount 3, a loop ends after its third restart (End 6) and a bounce after six
	 * turns. With a LoopCount of 0 or less they never end. This only reports; ComputeNextFrame
	 * keeps looping regardless.
	 */
	public static boolean IsEnd(short[] DrawDesc)
	{
		if (DrawDesc[DESC_Dir] == AnimationDir_None)
		{
			return true;
		}
		else if ((DrawDesc[DESC_Dir] & AnimationDir_Forward) != 0)
		{
			return (DrawDesc[DESC_End] < 0);
		}
		else if ((DrawDesc[DESC_LoopCount] > 0) && (DrawDesc[DESC_End] > 0))
		{
			if ((DrawDesc[DESC_End] >> 1) >= (DrawDesc[DESC_LoopCount]))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * A positive End gives completed loops or round trips; otherwise the result is -End, which is
	 * 1 after a stop direction has finished and 0 before.
	 */
	public static int GetLoopCount(short[] DrawDesc)
	{
		return (DrawDesc[DESC_End] > 0) ? (DrawDesc[DESC_End] >> 1) : -DrawDesc[DESC_End];
	}

	/**
	 * Replaces the first palette entry equal to R,G,B with cR,cG,cB and rewrites that chunk's CRC.
	 * Byte 0 of the signature is not checked. Returns null on a signature mismatch, when no palette
	 * comes before the image data, or when the color is absent.
	 */
	private byte[] imageRGBConvert(byte data[], int R, int G, int B, int cR, int cG, int cB)
	{
		int cnt = 0;
		int length = 0;
		// IDAT and PLTE chunk types as hex strings
		String idat[] =
		{ "49", "44", "41", "54" };
		String plte[] =
		{ "50", "4c", "54", "45" };

		if (!(data[1] == 0x50 && data[2] == 0x4e && data[3] == 0x47 && data[4] == 0x0d && data[5] == 0x0a
				&& data[6] == 0x1a && data[7] == 0x0a))
		{
			return null;
		}

		int i;
		// Scans byte by byte with one counter shared by both chunk names. For a positive byte,
		// Integer.toHexString gives unpadded lowercase hex, so 0x4c gives "4c"; a negative byte
		// gives eight hex digits and never matches. A byte that matches neither name resets the
		// counter.
		for (i = 0; i < data.length; i++)
		{
			if (Integer.toHexString(data[i]).equals(plte[cnt]))
			{
				cnt++;
				if (cnt >= 4)
				{
					// At the fourth name byte, i points at the last letter, so the chunk length is
					// the four bytes i-7..i-4 read big-endian, with j = 4 the most significant.
					// Bytes 00 00 00 0C give 12, which is four palette entries. Negative bytes get
					// 256 added so they read as unsigned.
					for (int j = 4; j > 0; j--)
					{
						if (data[i - j - 3] == 0)
						{
							continue;
						}
						else
						{
							switch (j)
							{
							case 4:
								length = length
										+ (data[i - j - 3] < 0 ? data[i - j - 3] + 256 : (int) data[i - j - 3])
										* 16777216;
								break;
							case 3:
								length = length
										+ (data[i - j - 3] < 0 ? data[i - j - 3] + 256 : (int) data[i - j - 3])
										* 65536;
								break;
							case 2:
								length = length
										+ (data[i - j - 3] < 0 ? data[i - j - 3] + 256 : (int) data[i - j - 3]) * 256;
								break;
							case 1:
								length = length
										+ (data[i - j - 3] < 0 ? data[i - j - 3] + 256 : (int) data[i - j - 3]) * 1;
								break;
							}
						}
					}

					// The palette data starts right after the name, at i + 1.
					if (!changeColor(data, length, i + 1, R, G, B, cR, cG, cB))
						return null;
					break;
				}
			}
			else
			{
				// Matching all four bytes of the image-data name first means no palette comes
				// before it.
				if (Integer.toHexString(data[i]).equals(idat[cnt]))
				{
					cnt++;
					if (cnt >= 4)
						return null;
				}
				else
				{
					if (cnt != 0)
						cnt = 0;
				}
				continue;
			}
		}

		// Only the break after a successful change leaves i inside the array.
		if (i >= data.length)
		{
			return null;
		}
		// The CRC covers the four name bytes plus the palette data, as PNG defines, and is written
		// big-endian right after the data, at i+length+1 through i+length+4.
		int crc = updateCRC(data, i - 3, length + 4);

		data[i + length + 4] = (byte) (crc >>> 0);
		data[i + length + 3] = (byte) (crc >>> 8);
		data[i + length + 2] = (byte) (crc >>> 16);
		data[i + length + 1] = (byte) (crc >>> 24);

		return data;
	}

	/**
	 * Both branches give the same low 8 bits; an int from 0 to 255 such as 200 becomes the byte
	 * -56, which is how Java holds that PNG byte.
	 */
	private byte getValue(int i)
	{
		if (i <= -1)
			return (byte) (i + 256);
		else
			return (byte) i;
	}

	/**
	 * Walks the palette in RGB triples from index i while the offset stays below length, replaces
	 * only the first matching triple, and reports whether one was found. A length of 12 tests
	 * offsets 0, 3, 6 and 9.
	 */
	private boolean changeColor(byte data[], int length, int i, int r, int g, int b, int r1, int g1, int b1)
	{
		boolean found = false;
		int start = i;
		while (i - start < length)
		{
			if (data[i] == getValue(r) && data[i + 1] == getValue(g) && data[i + 2] == getValue(b))
			{

				data[i] = getValue(r1);
				data[i + 1] = getValue(g1);
				data[i + 2] = getValue(b1);
				found = true;
				break;
			}
			else
			{
				i = i + 3;
				found = false;
			}
		}

		return found;
	}

	/**
	 * CRC-32 over len bytes starting at off, using the table with an all-ones start value and a
	 * final inversion; >>> shifts in zeros so the sign bit does not spread.
	 */
	private int updateCRC(byte[] data, int off, int len)
	{
		int crc = 0xFFFFFFFF;

		for (int n = 0; n < len; n++)
		{
			crc = crcTable[(data[off + n] ^ crc) & 0xFF] ^ (crc >>> 8);
		}
		return crc ^ 0xFFFFFFFF;
	}

	/**
	 * Runs imageRGBConvert once per palette triple of pngbyte, taking the count from the byte at
	 * offset 36 and the triples from offset 41, then drops the cached bitmap for iIndex and clears
	 * printstop. The count byte is signed, so a value above 127 is negative and the loop does not
	 * run.
	 */
	public void change2Color(int iIndex)
	{
		
		int paletteLength = pngbyte[36];

		for (int i = 0; i < paletteLength; i = i + 3)
		{

			int rnewcolor = pngbyte[i + 41];
			int gnewcolor = pngbyte[i + 41];
			int bnewcolor = pngbyte[i + 41];

			int rcolor = pngbyte[i + 41];
			int gcolor = pngbyte[i + 41 + 1];
			int bcolor = pngbyte[i + 41 + 2];
			// The replacement triple repeats this entry's red byte in all three channels. A failed
			// conversion keeps the bytes as they were.
			byte[] changed = imageRGBConvert(pngbyte, rcolor, gcolor, bcolor, rnewcolor, gnewcolor, bnewcolor);
			if (changed != null)
				pngbyte = changed;
		}
		try
		{
			// With the slot empty, LoadImage asks the activity for the picture again, but only
			// when the picture's scene is also absent.
			m_Image[iIndex] = null;

		}
		catch (Throwable e)
		{
		}
		printstop = false;

	}

	/**
	 * Splits 0xRRGGBB colors into channels, so 0x336699 gives 0x33, 0x66 and 0x99, and replaces
	 * the first matching palette entry of pngbyte; bits above 24 are ignored.
	 */
	public void changeRgb(int oldcolor, int changecolor, int Index)
	{
		int rcolor = (oldcolor & 0xff0000) >> 16;
		int gcolor = (oldcolor & 0xff00) >> 8;
		int bcolor = oldcolor & 0xff;
		int rnewcolor = (changecolor & 0xff0000) >> 16;
		int gnewcolor = (changecolor & 0xff00) >> 8;
		int bnewcolor = changecolor & 0xff;
		byte[] changed = imageRGBConvert(pngbyte, rcolor, gcolor, bcolor, rnewcolor, gnewcolor, bnewcolor);
		// The bytes and the cached bitmap change only when the conversion succeeded.
		if (changed != null)
		{
			pngbyte = changed;
			try
			{
				m_Image[Index] = null;

			}
			catch (Throwable e)
			{
			}
		}

	}

	/* Make the CRC table for later use */
	public void imageRGBConvertInit()
	{
		int c;

		int k;

		for (int n = 0; n < 256; n++)
		{
			c = n;
			for (k = 0; k < 8; k++)
			{
				// Each of the eight steps shifts right, XORing in 0xEDB88320 when the bit shifted
				// out was 1.
				if ((c & 1) == 1)
				{
					c = 0xedb88320 ^ (c >>> 1);
				}
				else
				{
					c = c >>> 1;
				}
				// Written on every step; the value left after the eighth step is the table entry.
				crcTable[n] = c;
			}

		}
	}

	private void loadchangeimage(int iIndex)
	{
	}

	/**
	 * Set by freetext2D.
	 */
	public boolean free = false;

	public int no_chang = 0;

	/**
	 * Frame size in pixels, copied into every scene; FRAME_HEIGHT also flips y for GL clipping in
	 * DrawClipImage.
	 */
	public int FRAME_WIDTH, FRAME_HEIGHT;

	/**
	 * Copied into each new scene's page, which FreeAllImageA uses to decide which textures to
	 * keep; LoadImage also forces a collection when it is 3.
	 */
	public int pageindex;
/**
 * Puts a new scene at index, uploads androidBitmap through gl, and sets the scene's rectangle,
 * visibility and saved position. A scene already at that index is replaced rather than deleted, so
 * its texture must be released with FreeImage beforehand.
 */
public void loadtext2D(int index,Bitmap androidBitmap,int x,int y,int w,int h,int mode,int show){
	
			_AndroidScene[index] = new AndroidScene();
			_AndroidScene[index].FRAME_HEIGHT = FRAME_HEIGHT;
			_AndroidScene[index].FRAME_WIDTH = FRAME_WIDTH;
			_AndroidScene[index].page = pageindex;
			_AndroidScene[index].mode=mode;
		
		_AndroidScene[index].LoadImage(androidBitmap, gl);
		_AndroidScene[index].setxy(x, y, w, h);
		
		_AndroidScene[index].show=show;
		_AndroidScene[index].saveXY();
	}
/**
 * Reconfigures an existing scene without uploading anything; the scene at index must already
 * exist.
 */
public void loadtext2D_1(int index,int x,int y,int w,int h,int mode,int show){
	
	
	_AndroidScene[index].FRAME_HEIGHT = FRAME_HEIGHT;
	_AndroidScene[index].FRAME_WIDTH = FRAME_WIDTH;
	_AndroidScene[index].mode=mode;

	_AndroidScene[index].setxy(x, y, w, h);
	
	_AndroidScene[index].show=show;
	_AndroidScene[index].saveXY();
}
/**
 * Like loadtext2D with an extra size. Mode 4 is stored as mode 1 and sized to exactly i_w by i_h.
 * Mode 3 adds i_w, i_h to the size and sets a circular shape, and other modes just add i_w, i_h.
 * It does not set the scene's page.
 */
public void loadtext2Dmagnify(int index,Bitmap androidBitmap,int x,int y,int w,int h,int mode,int show,int i_w,int i_h){
	_AndroidScene[index] = new AndroidScene();
	_AndroidScene[index].FRAME_HEIGHT = FRAME_HEIGHT;
	_AndroidScene[index].FRAME_WIDTH = FRAME_WIDTH;
	if(mode==4){
		_AndroidScene[index].mode=1;
	}else{
	_AndroidScene[index].mode=mode;
	}
	_AndroidScene[index].LoadImage(androidBitmap, gl);
	if(mode==3){
		_AndroidScene[index].setxy(x, y, w+i_w, h+i_h);
		_AndroidScene[index].setcircular(20, 20, 1, w+i_w, h+i_h);
	}else if(mode==4){
		_AndroidScene[index].setxy(x, y, i_w, i_h);
	}
	else{
		_AndroidScene[index].setxy(x, y, w+i_w, h+i_h);
	}
	
	_AndroidScene[index].show=show;
	_AndroidScene[index].saveXY();
}
/**
 * Same sizing as loadtext2Dmagnify applied to an existing scene, without an upload or a circular
 * shape; DrawClipImage calls it for every mode except 3.
 */
public void loadtext2Dmagnify_1(int index,int x,int y,int w,int h,int mode,int show,int iw,int ih){
	
	_AndroidScene[index].FRAME_HEIGHT = FRAME_HEIGHT;
	_AndroidScene[index].FRAME_WIDTH = FRAME_WIDTH;
	if(mode==4){
		_AndroidScene[index].mode=1;
	}else{
	_AndroidScene[index].mode=mode;
	}
	
	if(mode==4){
		_AndroidScene[index].setxy(x, y, iw, ih);
	}
	else{
		_AndroidScene[index].setxy(x, y, w+iw, h+ih);
	}
	
	_AndroidScene[index].show=show;
	_AndroidScene[index].saveXY();
}

/**
 * Works on an existing scene; mode 3 adds the circular shape, and mode 4 is not translated here.
 */
public void loadtext2Dmagnify_2(int index,int x,int y,int w,int h,int mode,int show,int i_w,int i_h){
	_AndroidScene[index].FRAME_HEIGHT = FRAME_HEIGHT;
	_AndroidScene[index].FRAME_WIDTH = FRAME_WIDTH;
	_AndroidScene[index].mode=mode;

	if(mode==3){
		_AndroidScene[index].setxy(x, y, w+i_w, h+i_h);
		_AndroidScene[index].setcircular(20, 20, 1, w+i_w, h+i_h);
	}else{
	_AndroidScene[index].setxy(x, y, w+i_w, h+i_h);
	}
	_AndroidScene[index].show=show;
	_AndroidScene[index].saveXY();
}
/**
 * Sets only the secondary position xy1, which the mode-3 path of DrawClipImage uses.
 */
public void loadtext2Dmagnify_4(int index,int x,int y){


	_AndroidScene[index].xy1[0]=x;
	_AndroidScene[index].xy1[1]=y;
	

}
/**
 * Only flags every existing scene with freemem and sets free; no texture is deleted here.
 */
public void freetext2D( ){
	
	free = true;
	for (int i = 0; i < _AndroidScene.length; i++)
	{

		if (_AndroidScene[i] != null)
		{
	
			_AndroidScene[i].freemem = true;
		}
	}
}
/**
 * Flags only the scenes from index max upward and leaves the lower ones alone; a max past the end
 * flags none.
 */
public void freetext2D(int max){
	
	free = true;
	for (int i = max; i < _AndroidScene.length; i++)
	{

		if (_AndroidScene[i] != null)
		{
	
			_AndroidScene[i].freemem = true;
		}
	}
}
/**
 * The clip uses the same bottom-up y as the rectangles DrawClipImage builds, so y counts from the
 * bottom of the frame. Every later eight-argument DrawClipImage intersects with it until
 * closeclip3d.
 */
public void setclip3d(int x,int y,int w,int h){
	clip3d=true;
	clipxy[0]=x;
	clipxy[1]=y;
	clipxy[2]=w;
	clipxy[3]=h;
}
public void closeclip3d(){
	
	clip3d=false;
}
/**
 * Active clip {x, y, w, h} in bottom-up y; each DrawClipImage made without a 3D clip also
 * overwrites it.
 */
int clipxy[] = new int[4];
boolean openglmode = true;
public int openglcount;
/**
 * Direction codes for movpage_s; any other value, such as the initial 0, selects no slide.
 */
int movpageUP = 1;
int movpageDOWN = 2;
int movpageLEFT = 3;
int movpageRIGHT = 4;
public int movpage_s = 0;
/**
 * Elapsed time fed to Slide, in the same units as the durations stored in pagemovx.
 */
public float CountTime = 0;
/**
 * Indexed [axis: 0 horizontal, 1 vertical][page 0..8][offset, duration, computed flag].
 */
public int[][][] pagemovx=new int[2][9][3];
/**
 * {x step per page, y step per page, x distance, y distance}; the last two are recomputed on every
 * draw with a page digit.
 */
public int screen[]=new int[4];
public boolean printstop=false;

/**
 * Easing curve that returns BeginX plus the share of Distance covered at CountTime out of OutTime.
 * Mode 0 is quadratic, 1 sine, 2 bounce and 3 back; any other mode returns 0. Example: Distance
 * 240, OutTime 10 and CountTime 5 give 180 in mode 0 and about 169.7 in mode 1. Times past OutTime
 * are not clamped, and a zero OutTime gives no usable value.
 */
public float Slide( float CountTime,int BeginX,int Distance,int OutTime,int Mode )
{
    if( CountTime > OutTime ) {
       float outTime = OutTime;
    }  
	float Value=0;
    switch( Mode ) {
      case 0:// quadratic ease-out
    	  CountTime = CountTime / OutTime;
    	  Value = -Distance * CountTime * (CountTime - 2) + BeginX;
         break;
      case 1:// sine ease-out
    	  Value = (float)( Distance * Math.sin(CountTime / OutTime * (Math.PI/2)) + BeginX );
    	  break;
      case 2:{// bounce ease-out
    	  CountTime = CountTime / OutTime;
    	  if( (CountTime < (1/2.75)) ){
    	 	 Value = (float)( Distance*(7.5625*CountTime*CountTime) + BeginX );
    	  }else if( (CountTime < (2/2.75)) ){
    		  CountTime=(float) (CountTime - (1.5/2.75));
    		  Value = (float)( Distance*(7.5625*(CountTime)*CountTime + .75) + BeginX );
    	  }else if((CountTime < (2.5/2.75)) ){
    		  CountTime=(float) (CountTime - (2.25/2.75));
    		  Value = (float)( Distance*(7.5625*(CountTime)*CountTime + .9375) + BeginX );
    	  }else{
    		  CountTime=(float) (CountTime - (2.625/2.75));
    		  Value = (float)( Distance*(7.5625*(CountTime)*CountTime + .984375) + BeginX );
    	  }
    	  break;  
    	  
      }
      case 3:{// back ease-out
    	  double s; 
			 s = 1.70158;
		  // t runs from -1 to 0 here, and with s at 1.70158 the curve overshoots Distance by about
		  // 10% before settling on it.
		  CountTime=(float) (CountTime / OutTime - 1);
	    Value = (float)( Distance*(CountTime*CountTime*((s + 1)*CountTime + s) + 1) + BeginX );
	    break;	
      }
      default: break;
    }
    return Value;
  }
/**
 * Boxes are {left, right, top, bottom}, matching the COLLISION_ indices, with y growing downward.
 * They hit when neither box lies wholly beyond the other on either axis, so touching edges count
 * as a hit.
 */
public boolean Collision(short[] col1,short col2[]){
	if( col1[0]<=col2[1] &&
		col1[1]>=col2[0] &&
		col1[2]<=col2[3] &&
		col1[3]>=col2[2] ){
		
		return true;
		
	}else{
		return false;
	}
}
public boolean m_bChangeHair = false;
public boolean b_PreLoadShowImg=true;
// 光源
boolean lightOn;//是否开启光源
float[]lightxy=new float[4];
/**
 * Only ALPHA reaches GL: the draw color becomes white with that alpha and blending follows source
 * alpha. r, g and b are only stored in lightxy.
 */
public void setlight(float r,float g,float b,float ALPHA){
	
	gl.glColor4f(1.0f,1.0f,1.0f,ALPHA);
	gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	lightOn=true;
	lightxy[0]=r;
	lightxy[1]=g;
	lightxy[2]=b;
	lightxy[3]=ALPHA;
	
}
/**
 * Restores opaque white and a blend whose source factor is GL_ONE.
 */
public void Closelight(){
	gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	
	lightOn=false;
}
public int[][] opengl_v;
VELTANIX _activity;
public boolean movpageend;
/**
 * activity supplies the bitmaps LoadImage uploads.
 */
public JavaPhoneAnimation(VELTANIX activity){
	
	_activity=activity;
}
}
