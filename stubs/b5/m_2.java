// Stand-in for DataTransport's CCT log response (internal to transport-backend-cct): the server's next-request wait.
package b5;

public final class m_2 {
    /**
     * How long to wait before the next upload, in ms.
     */
    public final long a;

    public m_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }
}
