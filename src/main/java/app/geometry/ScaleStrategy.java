/*
 * Turns a source width and height into a target size, packed into an ActionButtonState, by way of
 * each strategy's scale method. The default strategy multiplies both sides by one factor, either
 * its stored value or ScaleCalculator's default for that size. The fixed strategy either returns
 * its stored size as is or hands off to the factory's fit, which keeps the source aspect ratio.
 * One shared factory instance hands out the default strategy and builds fixed ones.
 */
package app.geometry;

import app.common.ActionButtonState;
import app.sizing.ScaleCalculator;

public interface ScaleStrategy {
    ScaleStrategyFactory factory = ScaleStrategyFactory.instance;

    public static final class ScaleStrategyFactory {
        static final ScaleStrategyFactory instance = new ScaleStrategyFactory();
        /**
         * Built with a null factor, so every call to its scale asks ScaleCalculator for the
         * factor.
         */
        private static final ScaleStrategy defaultStrategy = new ScaleStrategy.DefaultScaleStrategy((Double) null);

        private ScaleStrategyFactory() {
        }

        public static final ActionButtonState fit(ScaleStrategyFactory scaleStrategyFactory, double sourceWidth, double sourceHeight, double targetWidth, double targetHeight) {
            return scaleStrategyFactory.computeFit(sourceWidth, sourceHeight, targetWidth, targetHeight);
        }

        // Largest size with the source's aspect ratio that fits inside the target size
        private final ActionButtonState computeFit(double sourceWidth, double sourceHeight, double targetWidth, double targetHeight) {
            double sourceAspect = sourceWidth / sourceHeight;
            double targetAspect = targetWidth / targetHeight;
            // Example: a 400x200 source (aspect 2) into a 300x300 target (aspect 1) gives 1 <= 2,
            // so the result is 300 wide and 150 high; a source narrower than the target fills the
            // target height instead.
            return targetAspect <= sourceAspect ? new ActionButtonState(Double.valueOf(targetWidth), Double.valueOf(targetWidth / sourceAspect)) : new ActionButtonState(Double.valueOf(sourceAspect * targetHeight), Double.valueOf(targetHeight));
        }

        public final ScaleStrategy getDefaultStrategy() {
            return defaultStrategy;
        }

        /**
         * When exactSize is true the strategy ignores the source size and always returns width by
         * height.
         */
        public final ScaleStrategy createStrategy(double width, double height, boolean exactSize) {
            return new ScaleStrategy.FixedScaleStrategy(width, height, exactSize);
        }
    }

    public static final class DefaultScaleStrategy implements ScaleStrategy {
        private final Double defaultValue;

        public DefaultScaleStrategy(Double defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override // ScaleStrategy
        public ActionButtonState scale(double sourceWidth, double sourceHeight) {
            Double d = this.defaultValue;
            // A non-null stored factor wins, and only a null one makes the factor depend on the
            // source size.
            double scale = d != null ? d.doubleValue() : ScaleCalculator.INSTANCE.defaultScale(sourceWidth, sourceHeight);
            return new ActionButtonState(Double.valueOf(sourceWidth * scale), Double.valueOf(sourceHeight * scale));
        }
    }

    public static final class FixedScaleStrategy implements ScaleStrategy {
        private final double width;
        private final double height;
        private final boolean exactSize;

        public FixedScaleStrategy(double width, double height, boolean exactSize) {
            this.width = width;
            this.height = height;
            this.exactSize = exactSize;
        }

        @Override // ScaleStrategy
        public ActionButtonState scale(double sourceWidth, double sourceHeight) {
            return this.exactSize ? new ActionButtonState(Double.valueOf(this.width), Double.valueOf(this.height)) : ScaleStrategyFactory.fit(factory, sourceWidth, sourceHeight, this.width, this.height);
        }
    }

    ActionButtonState scale(double width, double height);
}
