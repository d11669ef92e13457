/*
 * Creates repositories lazily by class and caches them. Each one is handed this factory so it can
 * reach the shared REST template and storage folder.
 */
package com.aldato.model;

import com.aldato.v2.client.ApiV2RestTemplate;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes one shared instance of each repository, all fetching through the same REST template and
 * writing into the same folder.
 */
public class RepositoryFactory {

    private final ApiV2RestTemplate restTemplate;
    private final File storageDir;
    private final Map<Class<?>, SimpleRepository<?, ?>> repositories = new HashMap<>();

    public RepositoryFactory(ApiV2RestTemplate restTemplate, File storageDir) {
        this.restTemplate = restTemplate;
        this.storageDir = storageDir;
    }

    public ApiV2RestTemplate getRestTemplate() {
        return restTemplate;
    }

    public File getStorageDir() {
        return storageDir;
    }

    /**
     * Synchronized, so two threads asking for the same class get one instance. The class needs a
     * no-argument constructor the factory can reach. A failure to create it becomes an
     * IllegalArgumentException carrying the class name.
     */
    public synchronized <R> R getRepository(Class<R> type) {
        SimpleRepository<?, ?> repository = repositories.get(type);
        if (repository == null) {
            try {
                repository = (SimpleRepository<?, ?>) type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type.getName(), e);
            }
            repository.setFactory(this);
            repositories.put(type, repository);
        }
        return type.cast(repository);
    }
}
