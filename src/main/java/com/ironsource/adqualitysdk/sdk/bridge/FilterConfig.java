/*
 * Holds one filter's request Predicate, optional Listener, string list, limit and a set of level
 * thresholds, and is created only through the nested Builder because the constructor is private.
 * The Builder fills the thresholds of the single FilterConfig it owns, and build attaches the rest
 * and returns that same instance. The reaches* methods and levelValue compare a caller-supplied
 * level against Options fields with >=. Options also records the runtime classes of the request
 * and listener and gives value equality over every field it holds.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class FilterConfig {
    private Listener listener;

    private Predicate request;
    /**
     * Created eagerly, so the getters work before build; defaults come from the field initializers
     * in Options.
     */
    private Options options = new Options();

    private FilterConfig() {}

    public Predicate getRequest() {
        return request;
    }

    public Listener getListener() {
        return listener;
    }

    public List<String> getStrings() {
        return options.strings;
    }
    /**
     * Returns the limit passed to build, not the value from Builder.setLimit, which is stored as
     * limitValue and read only by levelValue.
     */
    public int getLimit() {
        return options.limit;
    }

    /**
     * minLevel defaults to -1, so every level of -1 or more passes until setMinLevel raises it.
     */
    public boolean reachesMinLevel(int level) {
        return level >= options.minLevel;
    }

    /**
     * Returns limitValue once level reaches maxLevel and 0 below it; with the defaults maxLevel -1
     * and limitValue -1, levelValue(3) is -1 and levelValue(-2) is 0.
     */
    public int levelValue(int level) {
        return level >= options.maxLevel ? options.limitValue : 0;
    }

    /**
     * stepCount defaults to -1, so any level of -1 or more passes unless a setter raises it.
     */
    public boolean reachesStepLevel(int level) {
        return level >= options.stepCount;
    }

    /**
     * Compares against options.offset, which Builder.setDepth and setDepthUnbounded write; the
     * default Integer.MAX_VALUE lets only Integer.MAX_VALUE pass.
     */
    public boolean reachesDepthLevel(int level) {
        return level >= options.offset;
    }

    /**
     * Compares against options.depth, written by Builder.setOffset and setOffsetUnbounded, with
     * the same Integer.MAX_VALUE default.
     */
    public boolean reachesOffsetLevel(int level) {
        return level >= options.depth;
    }

    public boolean isEnabled() {
        return options.enabled;
    }

    /**
     * Sets the type on this config's own Options and returns that live object, so later changes
     * made through it alter this config.
     */
    public Options withType(Class type) {
        options.type = type;
        return options;
    }

    static final class Options {
        private int minLevel = -1;
        private Object payload;
        private int depth = Integer.MAX_VALUE;
        private int offset = Integer.MAX_VALUE;
        private Class requestClass;
        private Class listenerClass;
        private int maxLevel = -1;
        private List<String> strings;
        private int limit;
        private int stepCount = -1;
        private Class type;
        private boolean enabled = true;
        private int limitValue = -1;

        @Override
        public int hashCode() {
            // Combines all thirteen fields with the usual 31 multiplier, and int overflow just
            // wraps; equals compares the same fields, so equal Options give equal hashes.
            int hash = this.type != null ? this.type.hashCode() : 0;
            hash = 31 * hash + (this.requestClass != null ? this.requestClass.hashCode() : 0);
            hash = 31 * hash + (this.listenerClass != null ? this.listenerClass.hashCode() : 0);
            hash = 31 * hash + (this.strings != null ? this.strings.hashCode() : 0);
            hash = 31 * hash + this.limit;
            hash = 31 * hash + this.minLevel;
            hash = 31 * hash + this.maxLevel;
            hash = 31 * hash + this.limitValue;
            hash = 31 * hash + this.stepCount;
            hash = 31 * hash + this.depth;
            hash = 31 * hash + this.offset;
            hash = 31 * hash + (this.enabled ? 1 : 0);
            hash = 31 * hash + (this.payload != null ? this.payload.hashCode() : 0);
            return hash;
        }

        @Override
        public boolean equals(Object other) {
            // Requires the exact same class, then compares the int and boolean fields before the
            // null-aware object comparisons.
            if(this == other) {
                return true;
            } else if(other != null && this.getClass() == other.getClass()) {
                FilterConfig.Options that = (FilterConfig.Options)other;
                if(this.limit != that.limit) {
                    return false;
                } else if(this.minLevel != that.minLevel) {
                    return false;
                } else if(this.maxLevel != that.maxLevel) {
                    return false;
                } else if(this.limitValue != that.limitValue) {
                    return false;
                } else if(this.stepCount != that.stepCount) {
                    return false;
                } else if(this.depth != that.depth) {
                    return false;
                } else if(this.offset != that.offset) {
                    return false;
                } else if(this.enabled != that.enabled) {
                    return false;
                } else {
                    if(this.type != null) {
                        if(!this.type.equals(that.type)) {
                            return false;
                        }
                    } else if(that.type != null) {
                        return false;
                    }

                    if(this.requestClass != null) {
                        if(!this.requestClass.equals(that.requestClass)) {
                            return false;
                        }
                    } else if(that.requestClass != null) {
                        return false;
                    }

                    if(this.listenerClass != null) {
                        if(!this.listenerClass.equals(that.listenerClass)) {
                            return false;
                        }
                    } else if(that.listenerClass != null) {
                        return false;
                    }

                    if(this.strings != null) {
                        if(!this.strings.equals(that.strings)) {
                            return false;
                        }
                    } else if(that.strings != null) {
                        return false;
                    }

                    if(this.payload != null) {
                        if(!this.payload.equals(that.payload)) {
                            return false;
                        }
                    } else if(that.payload != null) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Every setter writes into the one FilterConfig this builder created, so using a builder again
     * after build changes the config already returned.
     */
    public static final class Builder {
        private FilterConfig config = new FilterConfig();

        public FilterConfig.Builder setMinLevel(int level) {
            config.options.minLevel = level;
            return this;
        }

        public FilterConfig.Builder setMaxLevel(int level) {
            config.options.maxLevel = level;
            return this;
        }

        public FilterConfig.Builder setLimit(int limit) {
            // Writes limitValue, the amount levelValue returns, not the limit that build stores.
            config.options.limitValue = limit;
            return this;
        }

        public FilterConfig.Builder setStepCount(int stepCount) {
            config.options.stepCount = stepCount;
            return this;
        }

        public FilterConfig.Builder setDepth(int depth) {
            config.options.offset = depth;
            return this;
        }

        public FilterConfig.Builder setOffset(int offset) {
            config.options.depth = offset;
            return this;
        }

        public FilterConfig.Builder setEnabled(boolean enabled) {
            config.options.enabled = enabled;
            return this;
        }

        public FilterConfig.Builder setPayload(Object payload) {
            config.options.payload = payload;
            return this;
        }

        public FilterConfig buildWithoutListener(Predicate request,  List<String> strings, int limit) {
            return build(request, null,  strings,  limit);
        }

        /**
         * request must be non-null because its class is read; a null listener is allowed and
         * leaves listenerClass null. The strings list is stored by reference.
         */
        public FilterConfig build(Predicate request, Listener listener,  List<String> strings, final int limit) {

            config.request = request;
            config.listener = listener;
            config.options.strings = strings;
            config.options.limit = limit;
            config.options.requestClass = request.getClass();
            config.options.listenerClass = (listener == null) ? null : listener.getClass();

            return config;
        }


        /**
         * true gives -1, so any level of -1 or more reaches maxLevel; false gives
         * Integer.MAX_VALUE, so only that exact level does. The three setters below follow the
         * same pattern for their thresholds.
         */
        public FilterConfig.Builder setMaxUnbounded(boolean value) {
            config.options.maxLevel = value ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public FilterConfig.Builder setStepUnbounded(boolean value) {
            config.options.stepCount = value ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public FilterConfig.Builder setDepthUnbounded(boolean value) {
            config.options.offset = value ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public FilterConfig.Builder setOffsetUnbounded(boolean value) {
            config.options.depth = value ? -1 : Integer.MAX_VALUE;
            return this;
        }

    }



}
