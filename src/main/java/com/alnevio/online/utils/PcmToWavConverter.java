/*
 * Wraps a raw PCM file in a 44-byte WAV header by reading the input twice. A first pass only
 * counts bytes so the header sizes can be filled in, and a second pass copies the samples after
 * the header. The header always declares mono, 16-bit, 8000 Hz PCM, so the input must already be
 * in that layout.
 */
package com.alnevio.online.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * pcm转wav 帮助类
 */
public class PcmToWavConverter {


    public void convert(final String inputPcm, final String outputWav) throws IOException {
        FileInputStream fis = new FileInputStream(inputPcm);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputWav);
            byte[] audioData = new byte[4096];
            int totalLen = 0;
            for (int len = fis.read(audioData); len != -1; len = fis.read(audioData)) {
                totalLen += len;
            }

            fis.close();

            WavHeader header = new WavHeader();

            // The RIFF size counts the 36 header bytes after the size field plus the data, so
            // 16,000 PCM bytes give 16,036.
            header.riffSize = totalLen + 36;                    //RIFF chunk size
            header.fmtChunkSize = 16;                    //fmt sub-chunk size
            header.bitsPerSample = 16;                    //bits per sample = 16
            header.channelCount = 1;                    //# of channels
            header.audioFormat = 1;                            //format = 1 for PCM
            header.sampleRate = 8000;                    //sample rate in Hz
            // This gives two bytes per sample frame and 16,000 bytes per second, so 16,000 PCM
            // bytes play for one second.
            header.blockAlign = (short) (header.channelCount * header.bitsPerSample / 8);
            header.byteRate = header.blockAlign * header.sampleRate;
            header.dataSize = totalLen;                        //data subchunk size

            byte[] h = header.toBytes();
            assert h.length == 44;
            fos.write(h, 0, h.length);

            //write PCM after header
            fis = new FileInputStream(inputPcm);
            int len = fis.read(audioData);
            while (len != -1) {
                fos.write(audioData, 0, len);
                len = fis.read(audioData);
            }
        } finally {
            //close all the streams
            try {
                fis.close();
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }

        System.out.println("Convert OK!");
    }
}
