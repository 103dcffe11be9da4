/*
 * Turns a positional argument list into a Task and hands it to one of MainThreadPoster's
 * main-thread or worker-thread entry points; getDelay reads delays from the same list. createTask
 * accepts either a ready Task or a Condition with its arguments, wrapping the latter in a
 * QueuedTask. Any exception there is logged and a null task is passed on. decodeSequence builds
 * the log message from packed int blocks and hashKeys.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

import java.util.List;

public final class TaskDispatcher extends BaseFunctions {
    /**
     * Counters stepped mod 128 by the dispatch methods; they do not change which task is posted.
     */
    private static int callCounter = 1;
    private static int lastIndex;
    /**
     * Eighteen-entry key table: entries 0 to 15 feed the sixteen rounds in decodeSequence and
     * entries 16 and 17 the final mixing; each decode works on a clone.
     */
    private static int[] hashKeys = {-1692551926, 1715600063, -1931043627, 719242061, -1347195787, -2135942044, 16208522, -1612019830, 66348268, 790941083, -1251955348, -1865901364, -1200801122, 1408806255, 319223485, -1301373014, -502066126, 1273859744};

    /**
     * Slot 0 is either a ready Task, returned as is, or a Condition wrapped in a QueuedTask. Any
     * exception is logged and null is returned, so callers may post a null task.
     */
    public final Task createTask(EvalContext context, List<Object> list, Environment request) {
        Exception error;
        try {
            // A Task in slot 0 is returned as is; the counter updates do not change that result.
            if (isArgumentOf(list, 0, Task.class)) {
                int i = callCounter + 21;
                lastIndex = i % 128;
                return getArgument(list, 0, Task.class);
            }
            // Anything that is not a Task in slot 0 is read as the Condition to evaluate.
            Condition condition = getArgument(list, 0, Condition.class);
            List<Object> listArgument;
            // With three or more slots, slot 1 is left for the delay read by getDelay and the
            // condition's arguments sit in slot 2; with two slots they sit in slot 1.
            if (list.size() > 2) {
                int i = lastIndex + 113;
                callCounter = i % 128;
                listArgument = getListArgument(list, 2);
                int i2 = lastIndex + 43;
                callCounter = i2 % 128;
            } else {
                listArgument = getListArgument(list, 1);
                int i = callCounter + 37;
                lastIndex = i % 128;
            }
            // The condition runs later, when the poster runs the QueuedTask, with the same
            // environment and context.
            return new QueuedTask(listArgument, condition, request, context);
        } catch (Exception e) {
            error = e;
        }

        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The message is signum(uptime) + 29 of the 32 decoded characters, so 30 characters for
        // any positive elapsedRealtime.
        BridgeLogger.log(context.getLogTag(), decodeSequence(new int[]{1172641408, -1127813056, -170635712, -591777034, 1651127426, 476074091, 1092453967, 645281649, 2103710562, 1950841332, -1176388073, 171940503, -277996885, 1966967039, -250676145, -2137135548}, Long.signum(elapsedRealtime) + 29).intern(), error);

        return null;
    }

    /**
     * Runs the built task through runOnMainThread and returns null, not the task.
     */
    public final Object runTask(EvalContext context, List<Object> list, Environment request) {
        int i = callCounter + 43;
        lastIndex = i % 128;
        if (i % 2 != 0) {
            MainThreadPoster.runOnMainThread(createTask(context, list, request));
            int i2 = 44 / 0;
        } else {
            MainThreadPoster.runOnMainThread(createTask(context, list, request));
        }
        return null;
    }

    /**
     * Queues the built task with postToMainThread.
     */
    public final Object postTask(EvalContext context, List<Object> list, Environment request) {
        int i = callCounter + 11;
        lastIndex = i % 128;
        if (i % 2 == 0) {
            MainThreadPoster.postToMainThread(createTask(context, list, request));
        } else {
            MainThreadPoster.postToMainThread(createTask(context, list, request));
            int i2 = 82 / 0;
        }
        int i3 = callCounter + 81;
        lastIndex = i3 % 128;
        if (i3 % 2 == 0) {
            return null;
        }
        int length = ((Object[]) null).length;
        return null;
    }

    /**
     * Posts to the main thread after getDelay's value, so [cond, 500, args] waits a delay of 500
     * before evaluating cond with args.
     */
    public final Object runTaskDelayed(EvalContext context, List<Object> list, Environment request) {
        int i = callCounter + 35;
        lastIndex = i % 128;
        MainThreadPoster.postDelayedToMainThread(createTask(context, list, request), getDelay(list));
        int i2 = lastIndex + 123;
        callCounter = i2 % 128;
        return null;
    }

    /**
     * Passes the built task to runOffMainThread; no earlier task is looked up or removed here.
     */
    public final Object cancelTask(EvalContext context, List<Object> list, Environment request) {
        int i = lastIndex + 11;
        callCounter = i % 128;
        if (i % 2 == 0) {
            MainThreadPoster.runOffMainThread(createTask(context, list, request));
            int length = ((Object[]) null).length;
        } else {
            MainThreadPoster.runOffMainThread(createTask(context, list, request));
        }
        return null;
    }

    /**
     * Passes the built task to postToWorkerThread.
     */
    public final Object stopTask(EvalContext context, List<Object> list, Environment request) {
        int i = lastIndex + 27;
        callCounter = i % 128;
        if (i % 2 == 0) {
            MainThreadPoster.postToWorkerThread(createTask(context, list, request));
            ((TaskDispatcher) null).super$hashCode();
        } else {
            MainThreadPoster.postToWorkerThread(createTask(context, list, request));
        }
        return null;
    }

    /**
     * Posts to a worker thread after getDelay's value, using the same slot layout as
     * runTaskDelayed.
     */
    public final Object scheduleTask(EvalContext context, List<Object> list, Environment request) {
        int i = callCounter + 51;
        lastIndex = i % 128;
        if (i % 2 != 0) {
            MainThreadPoster.postDelayedToWorkerThread(createTask(context, list, request), getDelay(list));
            int length = ((Object[]) null).length;
        } else {
            MainThreadPoster.postDelayedToWorkerThread(createTask(context, list, request), getDelay(list));
        }
        return null;
    }

    /**
     * An Integer in slot 1 wins; otherwise a list longer than two reads slot 2 as an Integer, and
     * shorter lists give 0. So [cond, 250, args] gives 250, [cond, args] gives 0 and [cond, args,
     * 250] gives 250.
     */
    private static long getDelay(List<Object> list) {
        int i = callCounter + 25;
        lastIndex = i % 128;
        if (list.size() > 1) {
            int i2 = callCounter + 85;
            lastIndex = i2 % 128;
            if (isArgumentOf(list, 1, Integer.class)) {
                return getArgument(list, 1, Integer.class).intValue();
            }
        }
        if (list.size() <= 2) {
            return 0L;
        }
        int i3 = lastIndex + 45;
        callCounter = i3 % 128;
        return getArgument(list, 2, Integer.class).intValue();
    }

    // Decrypts an obfuscated string from pairs of packed int blocks
    private static String decodeSequence(int[] iArr, int i) {
        String str;
        // BlockCipher keeps its working halves and index in static fields, so decodes are
        // serialized on its lock.
        synchronized (BlockCipher.lock) {
            char[] cArr = new char[4];
            // Each int pair yields four chars, so the buffer holds twice as many chars as there
            // are ints.
            char[] cArr2 = new char[(iArr.length << 1)];
            int[] iArr2 = (int[]) hashKeys.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < iArr.length) {
                // Each int contributes two 16-bit chars, which are rejoined into the 32-bit left
                // and right halves.
                cArr[0] = (char) (iArr[BlockCipher.index] >> 16);
                cArr[1] = (char) iArr[BlockCipher.index];
                cArr[2] = (char) (iArr[BlockCipher.index + 1] >> 16);
                cArr[3] = (char) iArr[BlockCipher.index + 1];
                BlockCipher.left = (cArr[0] << 16) + cArr[1];
                BlockCipher.right = (cArr[2] << 16) + cArr[3];
                BlockCipher.transformBlock(iArr2);
                // Sixteen Feistel rounds: mix a key into left, fold roundFunction(left) into
                // right, then swap the halves.
                for (int i2 = 0; i2 < 16; i2++) {
                    BlockCipher.left ^= iArr2[i2];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int i3 = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = i3;
                }
                // Undoing the last swap and xoring in keys 16 and 17 completes the block before it
                // is split back into chars.
                int i4 = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = i4;
                BlockCipher.right = iArr2[16] ^ BlockCipher.right;
                BlockCipher.left = iArr2[17] ^ BlockCipher.left;
                cArr[0] = (char) (BlockCipher.left >>> 16);
                cArr[1] = (char) BlockCipher.left;
                cArr[2] = (char) (BlockCipher.right >>> 16);
                cArr[3] = (char) BlockCipher.right;
                BlockCipher.transformBlock(iArr2);
                cArr2[BlockCipher.index << 1] = cArr[0];
                cArr2[(BlockCipher.index << 1) + 1] = cArr[1];
                cArr2[(BlockCipher.index << 1) + 2] = cArr[2];
                cArr2[(BlockCipher.index << 1) + 3] = cArr[3];
                BlockCipher.index += 2;
            }
            // Only the first i chars are kept; the rest of the buffer is dropped.
            str = new String(cArr2, 0, i);
        }
        return str;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
