package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.ui.application.SignedInApp;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.imageio.ImageIO;

import localserver.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import localdevice.DeviceTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(DeviceTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenCloudFilesTest {

    private static byte[] jpeg(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, rgb ^ (x << 8) ^ y);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void theMainScreenShowsTheCloudsFiles() throws Exception {
        try (SignedInApp signedIn = SignedInApp.servers()) {
            String lcid = UUID.nameUUIDFromBytes("ann".getBytes(StandardCharsets.UTF_8)).toString();
            CloudStore cloud = signedIn.server.getStore();
            cloud.createRepository(lcid, "SyncDrive", null);
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/IMG_1.jpg", cloud.putContent(new ByteArrayInputStream(jpeg(0xff0000))), "image/jpeg", 1700000000000L);
            cloud.storeFile(lcid, "SyncDrive", "/Mobile Uploads/IMG_2.jpg", cloud.putContent(new ByteArrayInputStream(jpeg(0x00ff00))), "image/jpeg", 1700000100000L);
            signedIn.signInFromLoginPage(signedIn.openLoginPage());
            signedIn.idle(8000);
            SignedInApp.print(signedIn.main);
            SignedInApp.saveScreen(signedIn.main, new File("target/main-screen-files.png"));
            System.out.println("REQ " + signedIn.server.getRequestedPaths());
        }
    }
}
