/*
 * Describes the InMobiSdk class to the bridge layer: a name, the SDK class, a version, and an
 * initializer carrying the version. decrypt builds each string as a running sum. The first
 * character comes from an argument, and each later one adds a table entry that has been shifted
 * and XORed. The static offsets indexOffset, lengthOffset and charOffset are added to the start
 * index, length and first character respectively. Each method also advances the two static
 * counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.inmobi.sdk.InMobiSdk;

public final class InMobiNetwork extends AdNetworkInfo {
    private static int branchState;
    private static int branchToggle = 1;
    private static int charOffset = 1670484730;
    /**
     * Read only when byteTable is null. Otherwise byteTable is used for both the length and the
     * character steps.
     */
    private static short[] shortTable;
    private static int indexOffset = -618104199;
    private static int lengthOffset = 126;
    private static byte[] byteTable = {};

    @Override
    public final String getSdkName() {
        int next = branchState + 75;
        branchToggle = next % 128;
        String name = ((next % 2 == 0 ? 65 : 90) != 90
                ? decrypt(618104199 >> (KeyEvent.getMaxKeyCode() >> 97),
                (byte) (3 - (byte) KeyEvent.getModifierMetaStateMask()),
                (short) (21 << ExpandableListView.getPackedPositionChild(0L)),
                -1670484631 >> TextUtils.getOffsetBefore("", 0), 89 >>> MotionEvent.axisFromString(""))
                : decrypt((KeyEvent.getMaxKeyCode() >> 16) + 618104199,
                (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 5),
                (short) (ExpandableListView.getPackedPositionChild(0L) - 11),
                TextUtils.getOffsetBefore("", 0) - 1670484631, MotionEvent.axisFromString("") - 126)).intern();
        int after = branchToggle + 81;
        branchState = after % 128;
        if ((after % 2 != 0 ? 77 : 81) != 77) {
            return name;
        }
        try {
            int trap = 97 / 0;
            return name;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final Class getSdkClass() {
        int state = branchState;
        int next = state + 115;
        branchToggle = next % 128;
        int parity = next % 2;
        Class<InMobiSdk> sdkClass = InMobiSdk.class;
        int after = state + 113;
        branchToggle = after % 128;
        int afterParity = after % 2;
        return sdkClass;
    }

    @Override
    public final BridgeBase createInitializer() {
        InMobiInitializer initializer = new InMobiInitializer(getSdkVersion());
        int next = branchState + 39;
        branchToggle = next % 128;
        if ((next % 2 == 0 ? 17 : 99) != 99) {
            try {
                int length = ((Object[]) null).length;
                return initializer;
            } catch (Throwable e) {
                throw e;
            }
        }
        return initializer;
    }

    @Override
    public final String getSdkVersion() {
        int next = branchState + 51;
        branchToggle = next % 128;
        int parity = next % 2;
        // Color.blue(0) is 0, so start is 618104223. Adding indexOffset gives table index 24.
        int start = Color.blue(0) + 618104223;
        // MeasureSpec.getSize(0) is 0, so the key is 95.
        byte key = (byte) (95 - View.MeasureSpec.getSize(0));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // delta is 88 plus the sign of the scroll friction. The length argument is
        // getPackedPositionType(0L)-127, which is -127 because packed position 0 has type 0.
        // Adding lengthOffset 126 gives -1, so the length is read from the table.
        String version = decrypt(start, key, (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 88),
                -1670484626 - TextUtils.lastIndexOf("", '0', 0), ExpandableListView.getPackedPositionType(0L) - 127)
                .intern();
        int after = branchState + 121;
        branchToggle = after % 128;
        if ((after % 2 == 0 ? 82 : 7) != 82) {
            return version;
        }
        try {
            int trap = 13 / 0;
            return version;
        } catch (Throwable e) {
            throw e;
        }
    }

    // each character is the previous one plus the next table entry, shifted by delta and xored with key
    private static String decrypt(int start, byte key, short delta, int first, int length) {
        String result;
        synchronized (DeltaDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int base = lengthOffset;
            int count = length + base;
            int noOffset = 0;
            int lengthFromTable;
            // A combined length of -1 means the real length is stored in the table at the start
            // index.
            if (count == -1) {
                lengthFromTable = 1;
            } else {
                lengthFromTable = 0;
            }
            if (lengthFromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The stored entry is cast back to byte or short after lengthOffset is added,
                    // so it wraps to that type's range.
                    count = (byte) (bytes[indexOffset + start] + base);
                } else {
                    count = (short) (shortTable[indexOffset + start] + base);
                }
            }
            // A count of zero or less produces an empty string.
            if (count > 0) {
                // Reading starts at the last entry and walks backwards. The +1 skips the length
                // entry when it is stored in the table. For a stored length of 3 at index s,
                // entries s+2 and then s+1 are read.
                DeltaDecodeState.position = start + count - 2 + indexOffset + (lengthFromTable != 0 ? 1 : noOffset);
                DeltaDecodeState.key = key;
                // The first character comes from the first argument, not from the table.
                DeltaDecodeState.current = (char) (first + charOffset);
                builder.append(DeltaDecodeState.current);
                DeltaDecodeState.previous = DeltaDecodeState.current;
                DeltaDecodeState.count = 1;
                while (DeltaDecodeState.count < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DeltaDecodeState.position--];
                        // value+delta is cast to byte before the XOR, so it wraps into -128..127.
                        // The char cast then wraps the sum to 16 bits.
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((byte) (value + delta) ^ DeltaDecodeState.key));
                    } else {
                        short value = shortTable[DeltaDecodeState.position--];
                        DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((short) (value + delta) ^ DeltaDecodeState.key));
                    }
                    builder.append(DeltaDecodeState.current);
                    DeltaDecodeState.previous = DeltaDecodeState.current;
                    DeltaDecodeState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
