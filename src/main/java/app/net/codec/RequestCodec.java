/*
 * Contract for one request and response exchange. Its methods write, flush and finish the request,
 * read the response headers, size and open the response body, create a request sink, cancel, and
 * expose the session.
 */
package app.net.codec;

import B4.E_2;
import B4.F_2;

import E3.n_2;

import F4.l_2;

import O4.G_2;
import O4.I;

import java.io.IOException;

public interface RequestCodec {
   void writeRequest( n_2 request) throws IOException;

   void flushRequest();

   void finishRequest();

   E_2 readResponseHeaders(boolean expectContinue) throws IOException;

   long getResponseLength( F_2 response);

    I openResponseSource( F_2 response);

    G_2 createRequestSink( n_2 request, long contentLength);

   void cancel();

    l_2 getSession();
}
