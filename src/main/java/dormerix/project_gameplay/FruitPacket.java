/*
 * Describes one reusable wave of fruit launches read from a text file. Each shot has seven slots,
 * and each slot holds a type code plus an X and Y spawn range; every shot also has a delay before
 * the next one. Init loads the fixed set of 50 packet files into vPackets, where FruitManager
 * picks them by index.
 */
package dormerix.project_gameplay;

import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class FruitPacket
{
	public static final int numPackets		= 50;		// number of fruit packets.

	/**
	 * Per-slot data is flat, indexed shot*7 + slot; arrTimes holds one delay per shot.
	 */
	public char[] arrShots;
	public int[] arrTimes, arrX1, arrX2, arrY1, arrY2;
	public int numShots;
	public static Vector vPackets;

	public FruitPacket(String s)
	{
		LoadFromFile(s);
	}

	public static void Init()
	{
		vPackets = new Vector();
		for (int i=0; i<numPackets; i++)
		{
			String s = "/packet_"+i+".txt";
			FruitPacket temp = new FruitPacket(s);
			vPackets.addElement(temp);
		}
	}

	/**
	 * The file starts with a shot count. Each shot may then have lines "X1 ", "X2 ", "Y1 " and "Y2
	 * ", each with seven semicolon-separated values and only in that order, followed by a
	 * 7-character slot line and a delay line. If the file cannot be opened, the method returns
	 * with numShots left at 0 and the arrays null.
	 */
	public void LoadFromFile(String szFileNameTXT)
	{
		Vector buffer = new Vector();
		int i;
		String temp = null;
		
		try
		{
			InputStream is = FileManager.OpenFile(szFileNameTXT);
			
			if (is == null)
			{
				is = FileManager.OpenURLFile(szFileNameTXT);
			}
			
			if (is == null)
			{
				return;
			}
			
			StringBuffer rawbuf = new StringBuffer();
			
			while (true)
			{
				int ch = is.read();
				if (ch == -1) break;
				rawbuf.append((char) ch);
			}
			is.close();
			
			StringBuffer buf = new StringBuffer();
			
			int nLength = rawbuf.length();
			for (i=0; i<nLength; i++)
			{
				char c = rawbuf.charAt(i);
				if (c == 0xD || c == 0xA)
				{
					temp = buf.toString();
					buffer.addElement(temp);
					buf.delete(0, rawbuf.length());
					
					i++;
				}
				else
				{
					buf.append(c);
				}
			}
			
			if (buf.length() > 0)
			{
				temp = buf.toString();
				buffer.addElement(temp);
				buf.delete(0, rawbuf.length());
			}
		}
		catch (IOException e)
		{
			System.out.println("Error1 scenario reading");
			e.printStackTrace();
			return;
		}
		
		temp = (String)(buffer.elementAt(0));
		buffer.removeElementAt(0);
		numShots = Integer.parseInt(temp);

		arrShots = new char[numShots*7];
		arrTimes = new int[numShots];
		arrX1 = new int [numShots*7];
		arrX2 = new int [numShots*7];
		arrY1 = new int [numShots*7];
		arrY2 = new int [numShots*7];
		// These arrays persist across shots, so a shot that omits a range line reuses the previous
		// shot's values, and all values start at 0.
		int
			tempX1[] = new int[7],
			tempX2[] = new int[7],
			tempY1[] = new int[7],
			tempY2[] = new int[7];

		for (i=0; i<numShots; i++)
		{
			String temp1 = (String)(buffer.elementAt(0));
			buffer.removeElementAt(0);

			if(temp1.startsWith("X1 "))
			{	
				String tempS[] = temp1.substring(3).split(";");
				for(int k = 0; k < 7; k++)
				{
					tempX1[k] = Integer.parseInt(tempS[k]);
				}
				temp1 = (String)(buffer.elementAt(0));
				buffer.removeElementAt(0);
			}

			if(temp1.startsWith("X2 "))
			{	
				String tempS[] = temp1.substring(3).split(";");
				for(int k = 0; k < 7; k++)
				{
					tempX2[k] = Integer.parseInt(tempS[k]);
				}
				temp1 = (String)(buffer.elementAt(0));
				buffer.removeElementAt(0);
			}

			if(temp1.startsWith("Y1 "))
			{	
				String tempS[] = temp1.substring(3).split(";");
				for(int k = 0; k < 7; k++)
				{
					tempY1[k] = Integer.parseInt(tempS[k]);
				}
				temp1 = (String)(buffer.elementAt(0));
				buffer.removeElementAt(0);
			}

			if(temp1.startsWith("Y2 "))
			{	
				String tempS[] = temp1.substring(3).split(";");
				for(int k = 0; k < 7; k++)
				{
					tempY2[k] = Integer.parseInt(tempS[k]);
				}
				temp1 = (String)(buffer.elementAt(0));
				buffer.removeElementAt(0);
			}

			for(int j = 0; j < 7; j++)
			{
				// Only the first seven characters of the slot line are used; FruitManager decodes
				// them into fruit types.
				arrShots[i*7 + j] = temp1.charAt(j);
				arrX1[i*7 + j] = tempX1[j];
				arrX2[i*7 + j] = tempX2[j];
				arrY1[i*7 + j] = tempY1[j];
				arrY2[i*7 + j] = tempY2[j];
			}

			String temp2 = (String)(buffer.elementAt(0));
			buffer.removeElementAt(0);
			arrTimes[i] = Integer.parseInt(temp2);
		}
	}
}
