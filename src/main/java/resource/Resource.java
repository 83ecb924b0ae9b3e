package resource;

import in.drarovia.quickinsure.model.error.APIError;

/**
 * The state of a request as the screens observe it: its status, the data (on success, or kept while
 * loading) and the error (on failure).
 */
public class Resource<T> {

    public enum ResourceStatus { SUCCESS, ERROR, LOADING }

    private final ResourceStatus status;
    private final T data;
    private final APIError error;

    private Resource(ResourceStatus status, T data, APIError error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public ResourceStatus getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public APIError getError() {
        return error;
    }

    public static <T> Resource<T> success(T data) {
        return ResourceFactory.success(data);
    }

    public static <T> Resource<T> loading(T data) {
        return ResourceFactory.loading(data);
    }

    public static <T> Resource<T> error(APIError error) {
        return ResourceFactory.error(error);
    }

    public static <T> Resource<T> error(String message) {
        return ResourceFactory.error(message);
    }

    public static final class ResourceFactory {

        private ResourceFactory() {
        }

        /**
         * A success or loading state carries an empty error, whose (absent) message the screens
         * read in every state.
         */
        public static <T> Resource<T> success(T data) {
            return new Resource<>(ResourceStatus.SUCCESS, data, new APIError());
        }

        public static <T> Resource<T> loading(T data) {
            return new Resource<>(ResourceStatus.LOADING, data, new APIError());
        }

        public static <T> Resource<T> error(APIError error) {
            return new Resource<>(ResourceStatus.ERROR, null, error);
        }

        /**
         * The text becomes the error's message (APIError(String)).
         */
        public static <T> Resource<T> error(String message) {
            return new Resource<>(ResourceStatus.ERROR, null, new APIError(message));
        }
    }
}
