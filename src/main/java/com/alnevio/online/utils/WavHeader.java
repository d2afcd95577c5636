/*
 * Serializes the 44-byte canonical WAV header: the RIFF tag, size and WAVE tag, then the fmt chunk
 * fields, then the data tag and size. Numbers are written little-endian and none are computed, so
 * the caller must fill them consistently. For example, 16000 Hz mono 16-bit needs a byteRate of
 * 32000 and a blockAlign of 2.
 */
package com.alnevio.online.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WavHeader {

	public final char[] riffTag = new char[] { 'R', 'I', 'F', 'F' };

	public char[] waveTag = new char[] { 'W', 'A', 'V', 'E' };

	public char[] fmtTag = new char[] { 'f', 'm', 't', ' ' };

	public char[] dataTag = new char[] { 'd', 'a', 't', 'a' };

	public int riffSize;

	public int fmtChunkSize;

	public short audioFormat;

	public short channelCount;

	public int sampleRate;

	public int byteRate;

	public short blockAlign;

	public short bitsPerSample;

	public int dataSize;

	/**
	 * Writes the low 16 bits little-endian; the shifts isolate each byte, so 0x1234 is written as
	 * 0x34 then 0x12.
	 */
	private void writeShort(ByteArrayOutputStream bs, int val) throws IOException {
		byte[] buf = new byte[2];
		buf[1] = (byte) ((val << 16) >> 24);
		buf[0] = (byte) ((val << 24) >> 24);
		bs.write(buf);
	}

	/**
	 * Writes only the low 8 bits of each char, which is exact for the ASCII tags.
	 */
	private void writeChars(ByteArrayOutputStream bs, char[] val) {
		for (int i = 0; i < val.length; i++)
			bs.write((int) val[i]);
	}

	/**
	 * Writes all 32 bits little-endian, so 0x0A0B0C0D becomes 0D 0C 0B 0A.
	 */
	private void writeInt(ByteArrayOutputStream bs, int val) throws IOException {
		byte[] buf = new byte[4];
		buf[3] = (byte) (val >> 24);
		buf[2] = (byte) ((val << 8) >> 24);
		buf[1] = (byte) ((val << 16) >> 24);
		buf[0] = (byte) ((val << 24) >> 24);
		bs.write(buf);
	}

	public byte[] toBytes() throws IOException {
		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		// RIFF
		writeChars(bs, riffTag);
		writeInt(bs, riffSize);
		writeChars(bs, waveTag);

		writeChars(bs, fmtTag);
		writeInt(bs, fmtChunkSize);
		writeShort(bs, audioFormat);
		writeShort(bs, channelCount);
		writeInt(bs, sampleRate);
		writeInt(bs, byteRate);
		writeShort(bs, blockAlign);
		writeShort(bs, bitsPerSample);

		// data
		writeChars(bs, dataTag);
		writeInt(bs, dataSize);

		bs.flush();
		// toByteArray returns a copy, so closing the stream afterwards leaves the result intact.
		byte[] array = bs.toByteArray();
		bs.close();
		return array;
	}
}
