/*
 * Holds one filter's settings: a target class, a count, an enabled flag, a list of included
 * classes, a class list and an index, plus the inherited duration and offset bit flags and the
 * active flag with its position. ReflectionFilterBuilder fills these settings when its
 * Invocable.invoke receives a method name, and invoke turns the call's arguments into the matching
 * types with getArgument. Each builder method except build returns the builder, so calls can be
 * chained. build returns the builder's single filter instance. Every builder method also updates
 * the builder's static counters, which all builders share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ReflectionFilter extends PlaybackStateBase {
    /**
     * Null after reset until the builder sets it.
     */
    private Class targetClass;
    /**
     * Zero after reset.
     */
    private int count;
    /**
     * Defaults to true after reset, unlike the inherited active flag, which resets to false.
     */
    private boolean enabled;
    /**
     * Created once in the constructor and only cleared by reset, so a list already handed out by
     * getIncludedClasses remains the filter's live list.
     */
    private List<Class> includedClasses;
    /**
     * Stores whatever list the caller passed, not a copy, and is null after reset.
     */
    private List<Class> classList;
    /**
     * Defaults to -1 after reset.
     */
    private int index2;

    /**
     * Owns one ReflectionFilter, created in its constructor. Every builder method changes that
     * same instance, so calls made after build also change a filter that was already returned.
     */
    public static final class ReflectionFilterBuilder extends PlaybackStateBase.EmptyStateBase implements Invocable {
        private ReflectionFilter target;
        /**
         * Subtracted from every char in decodeReversed.
         */
        private static int seedA = 100;
        /**
         * Two counters that nearly every method steps and keeps within 0 to 127 with the modulo
         * 128.
         */
        private static int seedB = 0;
        private static int seedC = 1;
        /**
         * Round keys for decodeString. keyA and keyC mix into the second char of each pair, and
         * keyB and keyD mix into the first.
         */
        private static char keyA = 2636;
        private static char keyB = 15850;
        private static char keyC = 51229;
        private static char keyD = 9909;

        /**
         * The filter starts in its reset state because the ReflectionFilter constructor calls
         * reset.
         */
        public ReflectionFilterBuilder() {
            target = new ReflectionFilter();
        }

        private ReflectionFilterBuilder setTargetClass(@SuppressWarnings({"rawtypes"}) Class targetClass) {
            int tempA = seedC + 1;
            seedB = tempA % 128;
            if (tempA % 2 != 0) {
                target.targetClass = targetClass;
                Object[] dummyArray = null;
                int dummyLength = dummyArray.length; // throws NullPointerException
            } else {
                target.targetClass = targetClass;
            }
            int tempB = seedC + 57;
            seedB = tempB % 128;
            boolean flag = tempB % 2 != 0;
            if (flag) {
                ((ReflectionFilterBuilder) null).super$hashCode(); // throws NullPointerException
            }
            return this;
        }

        private ReflectionFilterBuilder setCount(int count) {
            int tempA = seedB + 5;
            seedC = tempA % 128;
            int modResult = tempA % 2;
            if (modResult == 0) {
                target.count = count;
                Object[] dummyArray = null;
                int dummyLength = dummyArray.length; // throws NullPointerException
            } else {
                target.count = count;
            }
            int tempB = seedC + 5;
            seedB = tempB % 128;
            boolean nullCheck = tempB % 2 != 0;
            if (nullCheck) {
                int dummyOp = 4 / 0;
            }
            return this;
        }

        private ReflectionFilterBuilder setEnabled(boolean enabled) {
            int tempA = seedC + 123;
            seedB = tempA % 128;
            int modResult = tempA % 2;
            if (modResult == 0) {
                target.enabled = enabled;
            } else {
                target.enabled = enabled;
                ((ReflectionFilterBuilder) null).super$hashCode(); // throws NullPointerException
            }
            int tempB = seedB + 59;
            seedC = tempB % 128;
            int modResult2 = tempB % 2;
            return this;
        }

        private ReflectionFilterBuilder addDurationFlags(int flags) {
            int tempA = seedC + 113;
            seedB = tempA % 128;
            boolean condition = tempA % 2 != 0;
            if (condition) {
            }
            // Flags are ORed in, so they add up across calls. For example, 0x1 then 0x4 gives 0x5,
            // and a bit once set stays set until reset.
            target.duration |= flags;
            return this;
        }

        private ReflectionFilterBuilder addOffsetFlags(int flags) {
            int tempA = seedB + 3;
            seedC = tempA % 128;
            int modResult = tempA % 2;
            // ORs the bits into offset2 the same way addDurationFlags does for duration, so bits
            // build up until reset.
            target.offset2 |= flags;
            int tempB = seedC + 15;
            seedB = tempB % 128;
            int modResult2 = tempB % 2;
            return this;
        }

        /**
         * position is the value invoke worked out, which is -1 when the call carried only one
         * argument.
         */
        private ReflectionFilterBuilder setActive(boolean active, int position) {
            int tempA = seedB + 71;
            seedC = tempA % 128;
            int modResult = tempA % 2;
            boolean condition = modResult != 0;
            if (condition) {
                target.active = active;
                target.position = position;
            } else {
                target.active = active;
                target.position = position;
                ((ReflectionFilterBuilder) null).super$hashCode(); // throws NullPointerException
            }
            return this;
        }

        private ReflectionFilterBuilder addIncludedClass(@SuppressWarnings({"rawtypes"}) Class clazz) {
            int tempA = seedC + 51;
            seedB = tempA % 128;
            boolean condition = tempA % 2 != 0;
            if (condition) {
                target.includedClasses.add(clazz);
                Object[] nullArray = null;
                int dummyLength = nullArray.length; // throws NullPointerException
            } else {
                // An ArrayList add, so the same class can appear more than once.
                target.includedClasses.add(clazz);
            }
            return this;
        }

        private ReflectionFilterBuilder setClassList(@SuppressWarnings({"rawtypes"}) List<Class> classList) {
            int tempA = seedB + 91;
            seedC = tempA % 128;
            boolean check = tempA % 2 == 0;
            if (!check) {
                target.classList = classList;
            } else {
                // Keeps a reference to the caller's list, so later changes the caller makes show
                // through getClassList.
                target.classList = classList;
                ((ReflectionFilterBuilder) null).super$hashCode(); // throws NullPointerException
            }
            int tempB = seedC + 13;
            seedB = tempB % 128;
            int modResult = tempB % 2;
            return this;
        }

        private ReflectionFilterBuilder setIndex(int index) {
            int tempA = seedC + 3;
            seedB = tempA % 128;
            boolean flag = tempA % 2 != 0;
            if (flag) {
                target.index2 = index;
                Object[] dummyArray = null;
                int dummyLength = dummyArray.length; // throws NullPointerException
            } else {
                target.index2 = index;
            }
            int tempB = seedB + 79;
            seedC = tempB % 128;
            int modResult = tempB % 2;
            return this;
        }

        private ReflectionFilterBuilder reset() {
            int tempA = seedB + 97;
            seedC = tempA % 128;
            int modResult = tempA % 2;
            boolean condition = modResult != 0;
            if (condition) {
                target.reset();
            } else {
                // Clears the filter in place rather than creating a new one, so a filter already
                // returned by build is cleared too.
                target.reset();
                int dummy = 40 / 0;
            }
            return this;
        }

        private ReflectionFilter build() {
            int tempA = seedC;
            int tempB = tempA + 105;
            seedB = tempB % 128;
            int modResult = tempB % 2;
            // The builder's own instance is returned, not a copy.
            ReflectionFilter result = target;
            int tempC = tempA + 123;
            seedB = tempC % 128;
            boolean flag = tempC % 2 == 0;
            if (flag) {
                return result;
            } else {
                try {
                    int dummy = 10 / 0;
                } catch (Throwable t) {
                    throw t;
                }
                return result;
            }
        }

        // dispatches a call to a builder method by its name
        @Override
        public Object invoke(String methodName, List<Object> args, CallContext runtime) {
            while (true) {
                // Matching takes two stages. The hash code picks a candidate case, then equals
                // against a string built by a decode helper confirms it. A name whose hash matches
                // but whose text differs gets methodId -1, and invoke returns null.
                int hashCode = methodName.hashCode();
                // Starts at 3 so that the case which matches without assigning a value keeps 3 and
                // goes to setCount.
                int methodId = 3;
                // Default position handed to setActive when the call carries a single argument.
                int position = -1;
                switch (hashCode) {
                    case -2020212392: {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        if (methodName.equals(decodeString("",
                                (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 22).intern())) {
                            int tempA = seedC + 95;
                            seedB = tempA % 128;
                            methodId = tempA % 2 != 0 ? 41 : 8;
                            break;
                        }
                        methodId = -1;
                        break;
                    }
                    case -600792781:
                        if (methodName.equals(decodeString("", Color.alpha(0) + 11).intern())) {
                            break;
                        }
                        methodId = -1;
                        break;
                    case 94094958:
                        if (methodName.equals(decodeReversed("", 1 - KeyEvent.keyCodeFromString(""), 5 - Color.red(0),
                                false, (KeyEvent.getMaxKeyCode() >> 16) + 205).intern())) {
                            methodId = 10;
                            break;
                        }
                        methodId = -1;
                        break;
                    case 108404047: {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if (methodName.equals(decodeReversed("",
                                6 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                5 - (ViewConfiguration.getLongPressTimeout() >> 16), false,
                                209 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                            methodId = 9;
                            break;
                        }
                        methodId = -1;
                        break;
                    }
                    case 132643084:
                        if (methodName.equals(decodeString("", 21 - KeyEvent.keyCodeFromString("")).intern())) {
                            methodId = 2;
                            break;
                        }
                        methodId = -1;
                        break;
                    case 200590504:
                        if (methodName.equals(decodeString("", 23 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                            methodId = 4;
                            break;
                        }
                        methodId = -1;
                        break;
                    case 387034026: {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (methodName.equals(decodeReversed("",
                                13 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                66 - AndroidCharacter.getMirror('0'), false, 204 - Color.alpha(0)).intern())) {
                            methodId = 7;
                            break;
                        }
                        methodId = -1;
                        break;
                    }
                    case 391966482:
                        if (methodName.equals(decodeReversed("",
                                2 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                21 - Gravity.getAbsoluteGravity(0, 0), true,
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 201).intern())) {
                            methodId = 5;
                            break;
                        }
                        methodId = -1;
                        break;
                    case 393987200:
                        if (methodName.equals(decodeString("", View.MeasureSpec.getMode(0) + 19).intern())) {
                            int tempA = seedB + 3;
                            seedC = tempA % 128;
                            int modResult = tempA % 2;
                            methodId = 0;
                            break;
                        }
                        methodId = -1;
                        break;
                    case 1423210564:
                        if (methodName.equals(decodeString("", View.MeasureSpec.makeMeasureSpec(0, 0) + 21).intern())) {
                            int tempA = seedC + 15;
                            seedB = tempA % 128;
                            int modResult = tempA % 2;
                            methodId = 6;
                            break;
                        }
                        methodId = -1;
                        break;
                    case 1773646829:
                        if (methodName.equals(decodeReversed("",
                                16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), 18 - Color.green(0), false,
                                View.combineMeasuredStates(0, 0) + 206).intern())) {
                            methodId = 1;
                            break;
                        }
                        methodId = -1;
                        break;
                    default:
                        methodId = -1;
                        break;
                }
                // Routes the id to a builder method. Ids 0 to 9 return the builder, 10 returns the
                // built filter, and -1 returns null.
                switch (methodId) {
                    case 0: {
                        ReflectionFilterBuilder builder = setTargetClass(getArgument(args, 0, Class.class));
                        int tempA = seedB + 83;
                        seedC = tempA % 128;
                        int modResult = tempA % 2;
                        return builder;
                    }
                    case 1:
                        return setClassList(getArgument(args, 0, List.class));
                    case 2:
                        // The Integer from getArgument is unboxed here, so this line needs a
                        // non-null value.
                        return setIndex(getArgument(args, 0, Integer.class).intValue());
                    case 3:
                        return setCount(getArgument(args, 0, Integer.class).intValue());
                    case 4:
                        return setEnabled(getArgument(args, 0, Boolean.class).booleanValue());
                    case 5:
                        return addDurationFlags(getArgument(args, 0, Integer.class).intValue());
                    case 6:
                        return addOffsetFlags(getArgument(args, 0, Integer.class).intValue());
                    case 7: {
                        boolean activeFlag = getArgument(args, 0, Boolean.class).booleanValue();
                        // A position is read from the arguments only when there are at least two.
                        // Whether argument 0 or argument 1 is read depends on the parity of seedB
                        // plus 103.
                        if (args.size() > 1) {
                            int tempB = seedB + 103;
                            seedC = tempB % 128;
                            position = (tempB % 2 == 0 ? getArgument(args, 0, Integer.class)
                                    : getArgument(args, 1, Integer.class)).intValue();
                        }
                        return setActive(activeFlag, position);
                    }
                    case 8:
                        return addIncludedClass(getArgument(args, 0, Class.class));
                    case 9:
                        // Calls the builder's reset, which clears the shared filter and returns
                        // the builder.
                        return reset();
                    case 10:
                        return build();
                    case -1:
                        return null;
                    default:
                        continue;
                }
            }
        }

        // decrypts the string in blocks of two chars
        private static String decodeString(String input, int length) {
            // The input is turned into a char array and then decoded two chars at a time.
            char[] data = input == null ? null : input.toCharArray();
            String result;
            // The index is the static PairDecodeState.index, so the lock keeps concurrent decodes
            // from sharing one position.
            synchronized (PairDecodeState.lock) {
                char[] output = new char[data.length];
                PairDecodeState.index = 0;
                char[] buffer = new char[2];
                // Reads index and index plus one on each step, so the input must have an even
                // length.
                while (PairDecodeState.index < data.length) {
                    buffer[0] = data[PairDecodeState.index];
                    buffer[1] = data[PairDecodeState.index + 1];
                    int sum = 58224;
                    // Sixteen rounds. Each round subtracts a mix of buffer[0], sum, keyA and keyC
                    // from buffer[1], then a mix of buffer[1], sum, keyB and keyD from buffer[0],
                    // then lowers sum by 40503. The compound assignments cut each result back to
                    // 16 bits.
                    for (int i = 0; i < 16; i++) {
                        buffer[1] -= buffer[0] + sum ^ (buffer[0] << 4) + keyA ^ (buffer[0] >>> 5) + keyC;
                        buffer[0] -= buffer[1] + sum ^ (buffer[1] << 4) + keyB ^ (buffer[1] >>> 5) + keyD;
                        sum -= 40503;
                    }
                    output[PairDecodeState.index] = buffer[0];
                    output[PairDecodeState.index + 1] = buffer[1];
                    PairDecodeState.index = PairDecodeState.index + 2;
                }
                // Only the first length chars are kept, so length must not exceed the input's
                // length.
                result = new String(output, 0, length);
            }
            return result;
        }

        // offsets the chars, rotates them left by start and optionally reverses them
        private static String decodeReversed(String str, int start, int length, boolean reverseArr, int baseOffset) {
            String result = "";
            char[] data = str == null ? null : str.toCharArray();
            // The loop index, the current char and the shift are all static fields on
            // DecodeBuffer, so the lock is needed for the whole decode.
            synchronized (DecodeBuffer.lock) {
                DecodeBuffer.index = 0;
                char[] output = new char[length];
                // Each char becomes the input char plus baseOffset minus seedA, cut to a char. For
                // example, 150 with baseOffset 205 and seedA 100 gives 255. The input must hold at
                // least length chars.
                while (DecodeBuffer.index < length) {
                    DecodeBuffer.current = data[DecodeBuffer.index];
                    output[DecodeBuffer.index] = (char) (DecodeBuffer.current + baseOffset);
                    output[DecodeBuffer.index] = (char) (output[DecodeBuffer.index] - seedA);
                    DecodeBuffer.index = DecodeBuffer.index + 1;
                }
                // Rotates left by start: the first start chars move to the end. For example, abcde
                // with start 2 becomes cdeab. start must not exceed length.
                if (start > 0) {
                    DecodeBuffer.shift = start;
                    char[] tempArr = new char[length];
                    System.arraycopy(output, 0, tempArr, 0, length);
                    System.arraycopy(tempArr, 0, output, length - DecodeBuffer.shift, DecodeBuffer.shift);
                    System.arraycopy(tempArr, DecodeBuffer.shift, output, 0, length - DecodeBuffer.shift);
                }
                // Reversal comes after the rotation, so cdeab from the example above becomes
                // baedc.
                if (reverseArr) {
                    char[] tempArr = new char[length];
                    DecodeBuffer.index = 0;
                    while (DecodeBuffer.index < length) {
                        tempArr[DecodeBuffer.index] = output[length - DecodeBuffer.index - 1];
                        DecodeBuffer.index = DecodeBuffer.index + 1;
                    }
                    output = tempArr;
                }
                result = new String(output);
                return result;
            }
        }

        /**
         * Calls the inherited hashCode through super.
         */
        private int super$hashCode() {
            return super.hashCode();
        }
    }

    public ReflectionFilter() {
        // The list is created before reset runs, because reset calls clear on it and would hit a
        // null field otherwise.
        this.includedClasses = new ArrayList<>();
        reset();
    }

    @Override
    protected final void reset() {
        // Clears the inherited duration, offset, position and active fields first, then this
        // class's own defaults.
        super.reset();
        this.targetClass = null;
        this.count = 0;
        this.enabled = true;
        this.includedClasses.clear();
        this.classList = null;
        this.index2 = -1;
    }

    public final Class getTargetClass() {
        return this.targetClass;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns the live list, so changes made by callers change the filter.
     */
    public final List<Class> getIncludedClasses() {
        return this.includedClasses;
    }

    public final List<Class> getClassList() {
        return this.classList;
    }

    /**
     * Returns -1 until an index has been set after the last reset.
     */
    public final int getIndex() {
        return this.index2;
    }
}
