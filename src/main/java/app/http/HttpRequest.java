/*
 * Immutable HTTP request holding a URL and headers, created only through Builder. Headers are
 * collected with addHeader and frozen into a PaymentViewModel when build() creates the request. A
 * URL is required: url(null) throws at once, and build() throws if url was never set.
 */
package app.http;

import app.net.PaymentViewModel;

/**
 * An HTTP request.
 */
public final class HttpRequest {
    private final PaymentViewModel headers;
    private final RequestUrl url;

    public PaymentViewModel headers() {
        return headers;
    }

    public RequestUrl url() {
        return url;
    }

    @Override
    public String toString() {
        // Prints only the URL, so header values do not appear in the output.
        return "Request{url=" + url + "}";
    }

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        // The headers builder is built once here, so later addHeader calls on the same Builder do
        // not change this request.
        this.headers = builder.headersBuilder.build();
    }

    public static class Builder {
        private RequestUrl url;
        private PaymentViewModel.HeadersBuilder headersBuilder;

        public Builder() {
            this.headersBuilder = new PaymentViewModel.HeadersBuilder();
        }

        /**
         * Fails with IllegalStateException when url(...) was never called.
         */
        public HttpRequest build() {
            if (this.url == null) {
                throw new IllegalStateException("url == null");
            } else {
                return new HttpRequest(this);
            }
        }

        public Builder addHeader(String name, String value) {
            this.headersBuilder.add(name, value);
            return this;
        }

        public Builder url(RequestUrl url) {
            if (url == null) {
                throw new IllegalArgumentException("url == null");
            } else {
                this.url = url;
                return this;
            }
        }

    }
}
