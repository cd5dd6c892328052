package host;

import android.lamy.ai.IAIFaceDetectorManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Stands in for the device's face capture service "IAIFaceDetectorManager" behind
 * AIFaceDetectorManager: once its algorithm is started, each face found in a given I420 frame (as
 * ShadowAIFaceDetector finds them, at least 16 pixels) is saved as a JPEG file in this host's
 * temporary folder, and the paths of the saved faces are the answer; before that it is empty.
 * The options are not used.
 */
public class FaceDetectorService extends IAIFaceDetectorManager.Stub {
    public boolean started;

    @Override
    public String[] getAIFaceDetector(byte[] yuvData, int width, int height, int[] options) {
        List<int[]> faces = started ? ShadowAIFaceDetector.faces(yuvData, width, height, 16) : List.of();
        String[] paths = new String[faces.size()];
        for (int i = 0; i < paths.length; i++) {
            int[] b = faces.get(i);
            BufferedImage face = ShadowDvrChannelWriter.image(yuvData, width, height)
                    .getSubimage(b[0], b[1], b[2] - b[0], b[3] - b[1]);
            try {
                File file = File.createTempFile("face", ".jpg");
                file.deleteOnExit();
                Files.write(file.toPath(), ShadowDvrChannelWriter.jpeg(face));
                paths[i] = file.getPath();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return paths;
    }

    @Override
    public void startFaceAlgorithm() {
        started = true;
    }
}
