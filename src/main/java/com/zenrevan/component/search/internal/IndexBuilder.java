package com.zenrevan.component.search.internal;

import com.zenrevan.base.SystemException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.demo.HTMLDocument;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;

/**
 * 인덱스 소스 디렉토리 아래의 HTML 문서(.html, .htm)로 검색 인덱스를 만든다.
 * <p>
 * 문서마다 path(파일 경로, '/' 구분), title, contents, summary, uid, modified 필드를 가진다.
 * 새로 만들지 않으면(create false) 기존 인덱스에서 바뀐 문서만 지우고 다시 넣는다 (인덱스가 아직 없으면
 * 새로 만든다).
 */
public class IndexBuilder {

	private Log log = LogFactory.getLog(IndexBuilder.class);

	private String indexDirectory;
	private String indexSource;
	private boolean create;

	public IndexBuilder(String indexDirectory, String indexSource, boolean create) {
		this.indexDirectory = indexDirectory;
		this.indexSource = indexSource;
		this.create = create;
	}

	public void build(Analyzer analyzer) {
		try {
			List files = new ArrayList();
			collect(new File(indexSource), files);
			boolean newIndex = create || !IndexReader.indexExists(indexDirectory);
			if (!newIndex) {
				// 바뀌지 않은 문서(같은 uid)는 빼고, 바뀐 문서의 이전 색인은 지운다.
				IndexReader reader = IndexReader.open(indexDirectory);
				try {
					for (Iterator all = files.iterator(); all.hasNext();) {
						File each = (File)all.next();
						if (reader.docFreq(new Term("uid", HTMLDocument.uid(each))) > 0)
							all.remove();
						else
							reader.deleteDocuments(new Term("path", each.getPath().replace(File.separatorChar, '/')));
					}
				} finally {
					reader.close();
				}
			}
			IndexWriter writer = new IndexWriter(indexDirectory, analyzer, newIndex);
			try {
				for (Iterator all = files.iterator(); all.hasNext();) {
					File each = (File)all.next();
					log.debug("색인 추가: " + each);
					writer.addDocument(HTMLDocument.Document(each));
				}
				writer.optimize();
			} finally {
				writer.close();
			}
			log.info(new StringBuffer().append(indexSource).append("의 문서 ").append(files.size()).append("개를 ")
					.append(indexDirectory).append("에 색인했습니다."));
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}

	private void collect(File file, List files) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			for (int i = 0; i < children.length; i++)
				collect(children[i], files);
		} else {
			String name = file.getName().toLowerCase();
			if (name.endsWith(".html") || name.endsWith(".htm"))
				files.add(file);
		}
	}
}
