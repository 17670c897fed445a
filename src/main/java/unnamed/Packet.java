/*
 * Each packet serves one session. write either sends a length-prefixed header and payload or, when
 * the state expects no reply, produces fragment statuses locally. Every status is pushed onto
 * pendingQueue, and registered listeners then get an IndexedEvent on the AWT event thread and
 * collect the statuses with poll. readHeader checks the length and protocol version of an incoming
 * header and takes its version and session id. cancel sends one last write, with both ids set to
 * zero, at most once per packet.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketException;
import java.util.Vector;

/**
 * Builds outgoing session packets, parses incoming headers, and queues the ConfigStatus results
 * that listeners pick up through poll.
 */
public final class Packet {
  static {
    byte[] marker = {0x2D, 0x7E};
  }

  /**
   * Guarded by this packet's monitor; notifyListeners works on a copy taken under that lock.
   */
  private Vector listeners = new Vector();
  private int packetLength;
  private int sessionId;
  private int extraId;
  /**
   * Modes 0, 7 and 8 need no acknowledgement. Modes 3 and 4 are the only ones that produce several
   * fragments.
   */
  protected int mode;
  private byte version;
  protected ConfigStatus sessionState;
  private Vector pendingQueue;
  /**
   * Boxed copy kept in step by setVersion; cancel uses it as the key when it asks the session
   * registry for this packet.
   */
  private Integer versionBoxed = null;
  private OutputStream output;
  private final SessionRegistry connection;
  private final Object cancelLock = new Object();
  private boolean canceled = false;

  public Packet(SessionRegistry session) {
    connection = session;
    // With this constructor sessionState stays null, while write, read and sendFragments all read
    // it, so those calls need the other constructor.
    pendingQueue = new Vector(1, 1);
  }

  public Packet(SessionRegistry session, ConfigStatus state, byte version, int mode, int sessionId, int extraId) {
    connection = session;
    sessionState = state;
    setVersion(version);
    this.mode = mode;
    this.sessionId = sessionId;
    this.extraId = extraId;
    pendingQueue = new Vector(1, 1);
  }

  public final void copyFrom(Packet packet) {
    // Copies only the length and session id; the version, mode and state are left unchanged.
    packetLength = packet.packetLength;
    sessionId = packet.sessionId;
  }

  public final int getPacketLength() {
    return packetLength;
  }

  public final int getSessionId() {
    return sessionId;
  }

  public final byte getVersion() {
    return version;
  }

  private void setVersion(byte version) {
    this.version = version;
    versionBoxed = new Integer(version);
  }

  public final Integer getVersionBoxed() {
    return versionBoxed;
  }

  private boolean isAckRequired() {
    boolean required;
    // For example, mode 3 requires an acknowledgement and mode 7 does not.
    if (mode != 7 && mode != 8 && mode != 0) {
      required = true;
    } else {
      required = false;
    }

    return required;
  }

  public final int write(ConfigListener reciever, OutputStream outgoing) throws IOException {
    // The stream is kept so that cancel can send its final packet on it.
    output = outgoing;
    ByteArrayOutputStream entityContent = new ByteArrayOutputStream(1500);
    DataOutputStream content = new DataOutputStream(entityContent);

    if (reciever != null) {
      addListener(reciever);
    }

    if (sessionState.expectsReply()) {
      // The header is byte 2, mode, version, then sessionId and extraId as ints: 11 bytes before
      // the state payload.
      content.writeByte(2);
      content.writeByte(mode);
      content.writeByte(version);
      content.writeInt(sessionId);
      content.writeInt(extraId);
      sessionState.writeTo(content, !isAckRequired());
      // The 2 counts the length short itself: 11 header bytes plus a 20-byte payload give 31, so
      // packetLength is 33.
      packetLength = content.size() + 2;
      // The length prefix and content are put in one buffer, so the output stream gets a single
      // write.
      ByteArrayOutputStream datagramData = new ByteArrayOutputStream(2);
      DataOutputStream datagramContent = new DataOutputStream(datagramData);
      datagramContent.writeShort(packetLength);
      entityContent.writeTo(datagramContent);
      datagramData.writeTo(outgoing);
    } else {
      sendFragments();
    }

    return version;
  }

  private void sendFragments() {
    Object[] objects = sessionState.toArray();
    // The start value caps the fragment count; the smallest size among the state's objects wins,
    // and a state with no objects keeps 100000.
    int fragmentSize = 100000;

    for (int i = 0; i < objects.length; i++) {
      fragmentSize = Math.min(fragmentSize, Sizes.getSize(((BaseObject) objects[i]).getDefinition()));
    }

    // Any mode other than 3 or 4 gives just one final status, with index -1 and the last flag set.
    if (mode != 4 && mode != 3) {
      ConfigStatus lastFragment = new ConfigStatus(sessionState);
      lastFragment.update(-1, mode, (short)0, true);
      enqueue(lastFragment);
      notifyListeners();
      return;
    }

    // For object sizes 4 and 2, fragmentSize is 2, so statuses 1 and 2 are queued, then a final
    // one at 3 with code 33.
    for (int i = 1; i <= fragmentSize; i++) {
      ConfigStatus intermediateFragment = new ConfigStatus(sessionState);
      intermediateFragment.update(i, mode, (short)0, false);
      enqueue(intermediateFragment);
      notifyListeners();
    }

    ConfigStatus lastFragment = new ConfigStatus(sessionState);
    lastFragment.update(fragmentSize + 1, mode, (short)33, false);
    enqueue(lastFragment);
    notifyListeners();
  }

  public final SnmpStatus read(DataInputStream content, int dataLength) throws IOException {
    // Parses the payload into a fresh copy of the session state, queues it for poll, notifies
    // listeners and returns its state.
    ConfigStatus requestSender = new ConfigStatus(sessionState);
    requestSender.readFrom(content, isAckRequired(), dataLength);
    enqueue(requestSender);
    notifyListeners();
    return requestSender.getState();
  }

  public final void readHeader(FlaggedInputStream source) throws IOException {
    // The flag is cleared before the header is read, so a protocol-3 setting left by an earlier
    // packet does not apply to these bytes.
    source.setFlag(false);
    DataInputStream content = new DataInputStream(source);
    packetLength = content.readShort();

    // The length is read as a signed short; anything above 1600 is rejected before further bytes
    // are read.
    if (packetLength > 1600) {
      throw new NodeDecodeException("Wrong Packet Length in incomming packet header. Max size: 1600 Actual: " + packetLength);
    }

    byte protVersion = content.readByte();
    if (protVersion != 2 && protVersion != 3) {
      throw new NodeDecodeException("Wrong Version in incomming packet header. Expected: 2 or 3 Actual: " + protVersion);
    }

    // The flag is turned on only for protocol version 3, for the bytes read after the header.
    source.setFlag(protVersion == 3);
    // the mode byte of an incoming header is skipped
    content.readByte();
    // The incoming version byte replaces this packet's version and its boxed copy.
    setVersion(content.readByte());
    sessionId = content.readInt();
    // the extra id of an incoming header is skipped
    content.readInt();
  }

  private void enqueue(ConfigStatus item) {
    pendingQueue.add(item);
  }

  public final ConfigStatus poll() {
    // Returns statuses in the order they were queued, and null when the queue is empty.
    ConfigStatus first = null;
    if (pendingQueue.size() > 0) {
      first = (ConfigStatus)pendingQueue.firstElement();
      pendingQueue.removeElement(first);
    }

    return first;
  }

  private void notifyListeners() {
    Vector clone;
    // The listener list is copied under the lock, so listeners can be added or cleared while
    // events are delivered.
    synchronized(this) {
      clone = (Vector)listeners.clone();
    }

    int size = clone.size();
    if (size != 0) {
      IndexedEvent e = new IndexedEvent(this, 0);

      try {
        for (int i = 0; i < size; i++) {
          try {
            ConfigListener listener = (ConfigListener)clone.elementAt(i);
            // On the event thread the listener is called directly. From any other thread
            // invokeAndWait blocks until that listener has handled the event.
            if (EventQueue.isDispatchThread()) {
              listener.handleEvent(e);
            } else {
              EventQueue.invokeAndWait(new DispatchTask(this, listener, e));
            }
          } catch (InvocationTargetException ite) {
            // A failure in one listener is printed, and the loop goes on to the next.
            ite.printStackTrace();
          }
        }
      } catch (InterruptedException ie) {
        // An interrupt stops delivery to the remaining listeners.
        ie.printStackTrace();
      }
    }
  }

  private synchronized void addListener(ConfigListener listener) {
    // A listener that is already registered is not added again.
    if (!listeners.contains(listener)) {
      listeners.addElement(listener);
    }
  }

  final synchronized boolean isListening(ConfigListener listener) {
    return listeners.contains(listener);
  }

  private synchronized void clearListeners() {
    listeners.clear();
  }

  public final String toString() {
    return super.toString() + " (" + version + ") objects [" + sessionState + "]";
  }

  public final void cancel() {
    try {
      // Listeners are dropped first, so the cancel write and any statuses it produces notify no
      // one.
      clearListeners();

      // A session id of zero means there is nothing to cancel; a successful cancel also sets it to
      // zero.
      if (sessionId == 0) {
        return;
      }

      // Sends nothing when the registry maps this version to a different packet.
      if (connection.getSession(versionBoxed) != this) {
        return;
      }

      // Only the first caller gets false here, so at most one cancel packet is written, and only
      // if write has set an output stream.
      boolean alreadyCanceled = markCanceled();
      if (output == null || alreadyCanceled) {
        System.out.println("Skipping canceling session because already canceled (Session" + versionBoxed + ")");
        return;
      }

      sessionId = 0;
      extraId = 0;
      write(null, output);
    } catch (SocketException e) {
      // A "Socket closed" error is ignored silently; other socket errors are printed.
      if (!e.getMessage().equals("Socket closed")) {
        System.out.println("Unable to cancel session: " + e.getMessage());
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Test-and-set under cancelLock: sets the flag and returns its previous value.
   */
  private boolean markCanceled() {
    boolean result;
    synchronized (cancelLock) {
      result = canceled;
      canceled = true;
    }
    return result;
  }
}
