import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class TestUploadSpeedTest {
    @Test
    public void deploysTestFile() throws Exception {
        Path folder = Files.createTempDirectory(Path.of("target"), "rt");
        Process stub = new ProcessBuilder("java", "stubs/ArtifactoryStub.java", "8081", "admin", "password", folder.toString()).start();
        try {
            // Blocks until the stub prints its listening line, so the upload cannot start before
            // the port is bound.
            new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
            TestUploadSpeed.main(new String[0]);
        } finally {
            stub.destroy();
        }
        assertEquals(400000000L, Files.size(folder.resolve("repo/testFile")));
        assertEquals("4598186c29372fd0f77b5f18acba8b029e00c6e3", Files.readString(folder.resolve("repo/testFile.sha1")));
    }
}
