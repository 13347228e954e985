// Stand-in for Google DataTransport's injected instance provider (javax.inject.Provider).
package inject;

public interface InstanceProvider {
  Object get();
}
