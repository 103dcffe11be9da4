package com.melredor.sdk.crash;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

/**
 * Copies the logcat lines of one process into a file in dir, named by the start time, until
 * stopDumping.
 */
final class LogcatDumper extends Thread {
    final LogcatManager manager;
    private final String pid;
    private final File file;
    private volatile boolean running = true;
    private Process process;

    LogcatDumper(LogcatManager manager, String pid, String dir) {
        this.manager = manager;
        this.pid = pid;
        this.file = new File(dir, "logcat_" + LogcatManager.dateFormat.format(new Date()) + ".log");
    }

    public void stopDumping() {
        running = false;
        if (process != null) {
            process.destroy();
        }
    }

    @Override
    public void run() {
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while (running && (line = reader.readLine()) != null) {
                if (line.contains(pid)) {
                    out.write((line + "\n").getBytes());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
