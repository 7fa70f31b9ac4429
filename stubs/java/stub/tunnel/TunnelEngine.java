// Stand-in for the native packet engine (tun2socks) that TProxyService drives on a phone: the real
// one is a native library reading the tun device, which a host does not have. It keeps the state
// TProxyService sets: the running flag, the config, the SOCKS node and the tun fd.
package stub.tunnel;

public final class TunnelEngine {
    private static volatile boolean running;
    private static volatile String config;
    private static volatile String socksAddress;
    private static volatile int socksPort;
    private static volatile int tunFd = -1;

    private TunnelEngine() {
    }

    public static synchronized void start(String config, String socksAddress, int socksPort, int tunFd) {
        if (running) {
            throw new IllegalStateException("tunnel already running");
        }
        if (config == null || config.isEmpty() || socksAddress == null || socksAddress.isEmpty()) {
            throw new IllegalArgumentException("tunnel config or node missing");
        }
        if (socksPort <= 0 || socksPort > 65535 || tunFd < 0) {
            throw new IllegalArgumentException("bad node port or tun fd");
        }
        TunnelEngine.config = config;
        TunnelEngine.socksAddress = socksAddress;
        TunnelEngine.socksPort = socksPort;
        TunnelEngine.tunFd = tunFd;
        running = true;
    }

    public static synchronized void stop() {
        running = false;
        tunFd = -1;
    }

    public static boolean isRunning() {
        return running;
    }

    public static String getConfig() {
        return config;
    }

    public static String getSocksAddress() {
        return socksAddress;
    }

    public static int getSocksPort() {
        return socksPort;
    }

    public static int getTunFd() {
        return tunFd;
    }
}
