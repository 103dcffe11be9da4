package com.ironsource.adqualitysdk.sdk.bridge;

// Loop step: evaluates the body while the condition holds.
public final class ConditionalChain extends Step {
    
    private static int DiagnosticTool = 1;
    private static int CertificateValidator = 0;
    private static char[] LicenseManager = new char[]{};
    private Expression ThreadExecutor;
    private Step ReportingDatabase;

    public ConditionalChain(final Expression chain, final Step adapterFactory) {
        ThreadExecutor = chain;
        ReportingDatabase = adapterFactory;
    }

    @Override
    public final EvalResult evaluate(Environment eventType, EvalContext type) {
        while (true) {
            boolean conditionHolds = ThreadExecutor.resolve(eventType, type).asBoolean();
            boolean checkFallbackResult = false;
            if ((conditionHolds ? 1 : 0) != 0) {
                int chunkIntervalMs = CertificateValidator + 87;
                DiagnosticTool = chunkIntervalMs % 128;
                EvalResult heartbeatManager = ReportingDatabase.evaluate(eventType, type);
                if (!heartbeatManager.isBreak()) {
                    if (!heartbeatManager.isReturn()) {
                        checkFallbackResult = true;
                    }
                    if (!checkFallbackResult) {
                        chunkIntervalMs = CertificateValidator + 103;
                        DiagnosticTool = chunkIntervalMs % 128;
                        if (chunkIntervalMs % 2 == 0) {
                            // Always throws NullPointerException
                            int nullLength = ((Object[]) null).length;
                        }
                        return heartbeatManager;
                    }
                    continue;
                }
            }
            return new EvalResult(null);
        }
    }

    @Override
    public final String toString() {
        String text = new StringBuilder().append(decodeStr("", false, new int[]{}).intern()).append(ThreadExecutor).append(decodeStr("\u0001\u0001", false, new int[]{}).intern()).append(ReportingDatabase).toString();
        int heartbeatManager = CertificateValidator + 75;
        DiagnosticTool = heartbeatManager % 128;
        if ((heartbeatManager % 2 != 0 ? 1 : 0) != 0) {
            return text;
        }
        // Always throws NullPointerException
        ((ConditionalChain) null).superHashCode();
        return text;
    }

    @Override
    public final boolean equals(Object protocolHandler) {
        if (this == protocolHandler) {
            return true;
        }
        if ((protocolHandler != null ? ',' : 'M') == ',') {
            if ((getClass() != protocolHandler.getClass() ? 13 : 'G') == 'G') {
                ConditionalChain networkClient = (ConditionalChain) protocolHandler;
                if (ThreadExecutor != null) {
                    int heartbeatManager = DiagnosticTool + 29;
                    CertificateValidator = heartbeatManager % 128;
                    if (!ThreadExecutor.equals(networkClient.ThreadExecutor)) {
                        return false;
                    }
                } else if (networkClient.ThreadExecutor != null) {
                    return false;
                }
                if (ReportingDatabase != null) {
                    boolean equal = ReportingDatabase.equals(networkClient.ReportingDatabase);
                    int heartbeatManager = DiagnosticTool + 23;
                    CertificateValidator = heartbeatManager % 128;
                    if ((heartbeatManager % 2 != 0 ? 65 : 98) != 98) {
                        // Always throws ArithmeticException
                        int quotient = 78 / 0;
                        return equal;
                    }
                    return equal;
                } else {
                    if (networkClient.ReportingDatabase == null) {
                        int heartbeatManager = DiagnosticTool + 55;
                        CertificateValidator = heartbeatManager % 128;
                        return true;
                    } else {
                        int heartbeatManager = DiagnosticTool + 57;
                        CertificateValidator = heartbeatManager % 128;
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int httpClient = 0;
        int securityLayer = DiagnosticTool + 35;
        CertificateValidator = securityLayer % 128;
        int hashCode;
        if ((securityLayer % 2 != 0 ? 0 : 5) != 0) {
            if ((ThreadExecutor != null ? 4 : 57) == 4) {
                hashCode = ThreadExecutor.hashCode();
                return (hashCode * 31) + (ReportingDatabase != null ? ReportingDatabase.hashCode() : httpClient);
            }
        } else {
            // Always throws NullPointerException
            ((ConditionalChain) null).superHashCode();
            if (ThreadExecutor != null) {
                hashCode = ThreadExecutor.hashCode();
                return (hashCode * 31) + (ReportingDatabase != null ? ReportingDatabase.hashCode() : httpClient);
            }
        }
        securityLayer = DiagnosticTool + 33;
        CertificateValidator = securityLayer % 128;
        int i = securityLayer % 2;
        hashCode = 0;
        return (hashCode * 31) + (ReportingDatabase != null ? ReportingDatabase.hashCode() : httpClient);
    }

    private static String decodeStr(String networkClient, boolean securityLayer, int[] securityLayer2) {
        try {
            byte[] bits = networkClient != null ? networkClient.getBytes("ISO-8859-1") : null;
            synchronized (ByteDecodeState.lock) {
                int expiryInMillis = securityLayer2[0];
                int hashAlgorithm = securityLayer2[1];
                int block = securityLayer2[2];
                int digest = securityLayer2[3];
                char[] data = new char[hashAlgorithm];
                System.arraycopy(LicenseManager, expiryInMillis, data, 0, hashAlgorithm);
                if (bits != null) {
                    char[] unpacked = new char[hashAlgorithm];
                    ByteDecodeState.counter = 0;
                    char previous = '\u0000';
                    while (ByteDecodeState.counter < hashAlgorithm) {
                        if (bits[ByteDecodeState.counter] == 1) {
                            unpacked[ByteDecodeState.counter] = (char)((data[ByteDecodeState.counter] << 1) + 1 - previous);
                        } else {
                            unpacked[ByteDecodeState.counter] = (char)((data[ByteDecodeState.counter] << 1) - previous);
                        }
                        previous = unpacked[ByteDecodeState.counter];
                        ByteDecodeState.counter++;
                    }
                    data = unpacked;
                }
                if (digest > 0) {
                    // Rotate left by the given amount
                    char[] copy = new char[hashAlgorithm];
                    System.arraycopy(data, 0, copy, 0, hashAlgorithm);
                    int split = hashAlgorithm - digest;
                    System.arraycopy(copy, 0, data, split, digest);
                    System.arraycopy(copy, digest, data, 0, split);
                }
                if (securityLayer) {
                    char[] reversed = new char[hashAlgorithm];
                    ByteDecodeState.counter = 0;
                    while (ByteDecodeState.counter < hashAlgorithm) {
                        reversed[ByteDecodeState.counter] = data[hashAlgorithm - ByteDecodeState.counter - 1];
                        ByteDecodeState.counter++;
                    }
                    data = reversed;
                }
                if (block > 0) {
                    ByteDecodeState.counter = 0;
                    while (ByteDecodeState.counter < hashAlgorithm) {
                        data[ByteDecodeState.counter] = (char)(data[ByteDecodeState.counter] - securityLayer2[2]);
                        ByteDecodeState.counter++;
                    }
                }
                return new String(data);
            }
        } catch (final Throwable it) {
            throw rethrow(it);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    private int superHashCode() {
        return super.hashCode();
    }
}
