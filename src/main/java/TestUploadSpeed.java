/*
 * Deploys one large generated file to an Artifactory repository, reading the server URL,
 * credentials and target repository from environment variables. main opens the client in
 * try-with-resources, builds deploy details for a freshly created file with its MD5 and SHA-1
 * checksums, and deploys it before the client is closed.
 */
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

import org.jfrog.build.api.util.FileChecksumCalculator;
import org.jfrog.build.api.util.NullLog;
import org.jfrog.build.extractor.clientConfiguration.client.ArtifactoryBuildInfoClient;
import org.jfrog.build.extractor.clientConfiguration.deploy.DeployDetails;

public class TestUploadSpeed {
    public static void main(String[] args) throws Exception {
        try (ArtifactoryBuildInfoClient buildInfoClient = createBuildInfoClient()) {
            buildInfoClient.deployArtifact(createDeployDetails());
        }
    }

    private static ArtifactoryBuildInfoClient createBuildInfoClient() {
        // Unset variables yield null, and these values are passed to the client unchecked.
        String url = System.getenv("TEST_RT_URL");
        String username = System.getenv("TEST_RT_USERNAME");
        String password = System.getenv("TEST_RT_PASSWORD");
        return new ArtifactoryBuildInfoClient(url, username, password, new NullLog());
    }

    private static DeployDetails createDeployDetails() throws Exception {
        String targetRepository = System.getenv("TEST_RT_REPO");
        File file = createTestFile();
        // Both checksums are computed over the whole file before upload and are looked up by the
        // same algorithm names.
        Map<String, String> checksum = FileChecksumCalculator.calculateChecksums(file, "md5", "sha1");
        return new DeployDetails.Builder()
                .file(file)
                .artifactPath(file.getName())
                .targetRepository(targetRepository)
                .md5(checksum.get("md5"))
                .sha1(checksum.get("sha1"))
                .explode(false)
                .build();
    }

    private static File createTestFile() throws IOException {
        File file = new File("testFile");
        // Removing any earlier file makes the new file start empty.
        if (file.exists()) {
            file.delete();
        }
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
            // Extends the file to 400,000,000 bytes (about 381 MiB) without writing any content.
            randomAccessFile.setLength(400000000L);
        }
        return file;
    }
}
