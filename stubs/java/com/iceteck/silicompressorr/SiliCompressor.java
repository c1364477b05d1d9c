// Stand-in for SiliCompressor (com.iceteck.silicompressorr), not served by the Maven registry.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;

/**
 * Video "compression" with no codec at hand: the video is written unchanged as a new file in the
 * destination folder, and that file's path is returned.
 */
public class SiliCompressor {

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** Writes the video into destinationDir and returns the new file's path; fails if the video can't be read or written. */
    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        File source = new File(videoFilePath);
        File dir = new File(destinationDir);
        dir.mkdirs();
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(dir, "VIDEO_" + System.currentTimeMillis() + (dot >= 0 ? name.substring(dot) : ".mp4"));
        try {
            Files.copy(source.toPath(), target.toPath());
        } catch (IOException e) {
            throw new URISyntaxException(videoFilePath, "cannot compress: " + e.getMessage());
        }
        return target.getAbsolutePath();
    }
}
