/*
 * Spring AOP around-advice that authenticates every call to a method annotated with Secured before
 * the method runs. It reads the method's auth annotations into ControllerAnnotations and copies
 * the current servlet request headers into RequestHeaders. AuthMethodResolver picks an AuthMethod
 * from both, and AuthMethodInvoker turns that into optional client data. On success the data goes
 * into ClientDataFactory's thread-local slot for the controller and services to read, and it is
 * cleared again on every outcome.
 */
package org.welvovel.core.auth.core;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.welvovel.base.exceptions.WelvovelAlertDeveloperException;
import org.welvovel.base.exceptions.WelvovelServerException;
import org.welvovel.core.auth.annotations.OAuth;
import org.welvovel.core.auth.annotations.Public;
import org.welvovel.core.auth.annotations.Secured;
import org.welvovel.core.auth.annotations.helper.BY;
import org.welvovel.core.auth.client.ClientDataContainer;
import org.welvovel.core.auth.client.ClientDataFactory;
import org.welvovel.core.auth.data.ControllerAnnotations;
import org.welvovel.core.auth.data.RequestHeaders;
import org.welvovel.core.auth.enums.AuthMethod;
import org.welvovel.core.auth.exceptions.AuthenticationException;
import org.welvovel.core.auth.exceptions.UnmetHeaderRequisiteException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Advices methods annotated with {@link Secured}. Performs authentication on the
 * request
 */
@Aspect
@Component
public class AuthInterceptor {

	@Autowired
	AuthMethodInvoker authMethodInvoker;

	/**
	 * Authenticates the request before proceeding to the secured method
	 */
	@Around(value = "@annotation(org.welvovel.core.auth.annotations.Secured)")
	public Object authenticate(ProceedingJoinPoint pjp) throws WelvovelServerException, AuthenticationException {

		// Every failure, including exceptions thrown by the secured method itself through proceed,
		// ends as either AuthenticationException or WelvovelServerException.
		try {
			ControllerAnnotations controllerAnnotations = getControllerAnnotations(pjp);

			RequestHeaders requestHeaders = getRequestHeaders();

			Optional<ClientDataContainer> clientDataOptional;
			try {
				AuthMethod authMethod = AuthMethodResolver.resolve(requestHeaders, controllerAnnotations);

				// If the invoker returns normally, the account string is dropped right after. If
				// resolve or invoke throws, the string stays until the finally block clears it.
				clientDataOptional = authMethodInvoker.invoke(authMethod, requestHeaders);
				
				// Drop the account name from ThreadLocal once client data is resolved
				ClientDataFactory.removeAccount();
			} catch (UnmetHeaderRequisiteException e) {
				// A request missing required headers is treated like a failed login and becomes an
				// AuthenticationException below, not a server error.
				clientDataOptional = Optional.empty();
			}

			if (!clientDataOptional.isPresent()) {
				throw new AuthenticationException();
			}

			// Set ClientData in ThreadLocal
			ClientDataFactory.setClientData(clientDataOptional.get());

			return pjp.proceed();
		} catch (AuthenticationException e) {
			// The new exception carries no message or cause from the one caught.
			throw new AuthenticationException();
		} catch (Throwable t) {
			throw new WelvovelServerException(t);
		} finally {
			// Runs on success and on every failure, so a pooled request thread does not carry this
			// request's client data or account into the next one.
			AuthCleaner.clean();
		}
	}

	/**
	 * Process Controller's method annotations
	 */
	private ControllerAnnotations getControllerAnnotations(ProceedingJoinPoint pjp) {
		ControllerAnnotations controllerAnnotations = new ControllerAnnotations();

		MethodSignature signature = (MethodSignature) pjp.getSignature();
		Method method = signature.getMethod();

		if (method.getAnnotation(Public.class) != null) {
			controllerAnnotations.setPubliclyAccessible(true);
		}

		if (method.getAnnotation(OAuth.class) != null) {
			controllerAnnotations.setOAuth(true);
		}

		Secured securedAnnotation = method.getAnnotation(Secured.class);
		if (securedAnnotation != null) {
			// Flags accumulate: ACCOUNT and USER together set secured, accountAware and userAware.
			// An empty array leaves secured at ControllerAnnotations' default.
			for (BY artifact : securedAnnotation.value()) {
				switch (artifact) {
				case ACCOUNT:
					controllerAnnotations.setSecured(true);
					controllerAnnotations.setAccountAware(true);
					break;
				case USER:
					controllerAnnotations.setSecured(true);
					controllerAnnotations.setUserAware(true);
					break;
				default:
					// Only reachable if BY gains a constant that this switch does not handle.
					throw new WelvovelAlertDeveloperException(MessageFormat.format("Unrecognized {0} value: {1}",
							BY.class.getSimpleName(), artifact.toString()));
				}
			}
		}

		return controllerAnnotations;
	}

	/**
	 * Process AUTH related headers
	 */
	private RequestHeaders getRequestHeaders() {
		// currentRequestAttributes throws when no request is bound to the thread, and the
		// Throwable handler turns that into a WelvovelServerException.
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
				.getRequest();

		Map<String, String> headerMap = new HashMap<String, String>();
		Enumeration<String> headerNames = request.getHeaderNames();
		while (headerNames.hasMoreElements()) {

			String key = headerNames.nextElement();
			// getHeader returns only the first value of a repeated header, so the resolver never
			// sees the later values.
			String value = request.getHeader(key);

			headerMap.put(key, value);
		}

		return new RequestHeaders(headerMap);
	}

}
