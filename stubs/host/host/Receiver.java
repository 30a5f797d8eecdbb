// Stand-in for the receiving phone of "send to another phone" (a host that cannot be had here): it
// listens on a port of this machine and saves what WirelessSendProActivity sends (per item: its
// name, its size, then its bytes) into a folder, printing each item.
// Start: java stubs/host/host/Receiver.java PORT FOLDER   (then scan "<this machine's address>:PORT")
package host;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class Receiver {
  public static void main(String[] args) throws IOException {
    try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]))) {
      System.out.println("listening on port " + server.getLocalPort());
      while (true) receive(server.accept(), new File(args[1]));
    }
  }

  /** Saves every item of one connection into dir and returns the files. */
  public static List<File> receive(Socket socket, File dir) throws IOException {
    List<File> got = new ArrayList<>();
    dir.mkdirs();
    try (Socket s = socket; DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()))) {
      while (true) {
        String name;
        try {
          name = in.readUTF();
        } catch (EOFException end) {
          return got;
        }
        long size = in.readLong();
        File f = new File(dir, new File(name).getName());
        try (OutputStream out = new FileOutputStream(f)) {
          byte[] buffer = new byte[64 * 1024];
          for (long left = size; left > 0; ) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (n < 0) throw new EOFException(name + " ended early");
            out.write(buffer, 0, n);
            left -= n;
          }
        }
        System.out.println("received " + f + " (" + size + " bytes)");
        got.add(f);
      }
    }
  }
}
