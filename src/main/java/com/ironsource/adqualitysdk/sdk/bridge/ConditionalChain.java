package com.ironsource.adqualitysdk.sdk.bridge;

// Loop step: evaluates the body while the condition holds.
public final class ConditionalChain extends Step {
    
    private static int DiagnosticTool = 1;
    private static int CertificateValidator = 0;
    private static char[] LicenseManager = new char[]{};
    private Expression condition;
    private Step body;

    public ConditionalChain(final Expression condition, final Step body) {
        this.condition = condition;
        this.body = body;
    }

    @Override
    public final EvalResult evaluate(Environment environment, EvalContext context) {
        while (true) {
            boolean conditionHolds = condition.resolve(environment, context).asBoolean();
            boolean checkFallbackResult = false;
            if ((conditionHolds ? 1 : 0) != 0) {
                int chunkIntervalMs = CertificateValidator + 87;
                DiagnosticTool = chunkIntervalMs % 128;
                EvalResult result = body.evaluate(environment, context);
                if (!result.isBreak()) {
                    if (!result.isReturn()) {
                        checkFallbackResult = true;
                    }
                    if (!checkFallbackResult) {
                        chunkIntervalMs = CertificateValidator + 103;
                        DiagnosticTool = chunkIntervalMs % 128;
                        if (chunkIntervalMs % 2 == 0) {
                            // Always throws NullPointerException
                            int nullLength = ((Object[]) null).length;
                        }
                        return result;
                    }
                    continue;
                }
            }
            return new EvalResult(null);
        }
    }

    @Override
    public final String toString() {
        String text = new StringBuilder().append(decodeStr("", false, new int[]{}).intern()).append(condition).append(decodeStr("\u0001\u0001", false, new int[]{}).intern()).append(body).toString();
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
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other != null ? ',' : 'M') == ',') {
            if ((getClass() != other.getClass() ? 13 : 'G') == 'G') {
                ConditionalChain that = (ConditionalChain) other;
                if (condition != null) {
                    int heartbeatManager = DiagnosticTool + 29;
                    CertificateValidator = heartbeatManager % 128;
                    if (!condition.equals(that.condition)) {
                        return false;
                    }
                } else if (that.condition != null) {
                    return false;
                }
                if (body != null) {
                    boolean equal = body.equals(that.body);
                    int heartbeatManager = DiagnosticTool + 23;
                    CertificateValidator = heartbeatManager % 128;
                    if ((heartbeatManager % 2 != 0 ? 65 : 98) != 98) {
                        // Always throws ArithmeticException
                        int quotient = 78 / 0;
                        return equal;
                    }
                    return equal;
                } else {
                    if (that.body == null) {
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
            if ((condition != null ? 4 : 57) == 4) {
                hashCode = condition.hashCode();
                return (hashCode * 31) + (body != null ? body.hashCode() : httpClient);
            }
        } else {
            // Always throws NullPointerException
            ((ConditionalChain) null).superHashCode();
            if (condition != null) {
                hashCode = condition.hashCode();
                return (hashCode * 31) + (body != null ? body.hashCode() : httpClient);
            }
        }
        securityLayer = DiagnosticTool + 33;
        CertificateValidator = securityLayer % 128;
        int i = securityLayer % 2;
        hashCode = 0;
        return (hashCode * 31) + (body != null ? body.hashCode() : httpClient);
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
