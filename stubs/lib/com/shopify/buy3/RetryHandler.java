/*
 * Stand-in for com.shopify.buy3.RetryHandler of the Shopify Buy SDK (not served here): when and how often a call
 * is sent again, with a delay that grows by a factor each time.
 */
package com.shopify.buy3;

import com.shopify.graphql.support.AbstractResponse;

import java.util.concurrent.TimeUnit;

public final class RetryHandler {
    public interface Condition<T> {
        boolean check(T value);
    }

    private final long delayMillis;
    private final float multiplier;
    private final int maxCount;
    private final Condition<GraphResponse<?>> whenResponse;

    private RetryHandler(long delayMillis, float multiplier, int maxCount, Condition<GraphResponse<?>> whenResponse) {
        this.delayMillis = delayMillis;
        this.multiplier = multiplier;
        this.maxCount = maxCount;
        this.whenResponse = whenResponse;
    }

    public static <T extends AbstractResponse<T>> Builder<T> exponentialBackoff(long delay, TimeUnit unit, float multiplier) {
        return new Builder<>(unit.toMillis(delay), multiplier);
    }

    boolean retry(GraphResponse<?> response, int attempt) {
        return attempt < maxCount && whenResponse != null && whenResponse.check(response);
    }

    long delayMillis(int attempt) {
        return (long) (delayMillis * Math.pow(multiplier, attempt));
    }

    public static final class Builder<T extends AbstractResponse<T>> {
        private final long delayMillis;
        private final float multiplier;
        private int maxCount;
        private Condition<GraphResponse<T>> whenResponse;

        private Builder(long delayMillis, float multiplier) {
            this.delayMillis = delayMillis;
            this.multiplier = multiplier;
        }

        public Builder<T> whenResponse(Condition<GraphResponse<T>> condition) {
            this.whenResponse = condition;
            return this;
        }

        public Builder<T> maxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        @SuppressWarnings("unchecked")
        public RetryHandler build() {
            Condition<GraphResponse<T>> condition = whenResponse;
            return new RetryHandler(delayMillis, multiplier, maxCount,
                    condition == null ? null : response -> condition.check((GraphResponse<T>) response));
        }
    }
}
