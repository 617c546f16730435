"""Stand-in for the shop server and the member portal of the app, which can't be had here:
one small server answering the wire contracts of both.

Usage: python3 stubs/server.py PORT stubs/data.json
Orders, customers and blood requests live in memory; everything else comes from the data file.
"""
import json
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PAGE = 6
METHOD_ORDER = ["bKash", "uCash", "Rocket", "Bank", "Cash On Delivery"]


class Fail(Exception):
    """Refusal carried back as error 1 with this message."""


class State:
    def __init__(self, path):
        with open(path, encoding="utf-8") as f:
            self.data = json.load(f)
        self.products = {p["id"]: p for p in self.data["products"]}
        self.members = {m["userid"]: m for m in self.data["members"]}
        self.customers, self.orders, self.blood = {}, [], []
        self.lock = threading.Lock()


def short(p):
    return {k: p[k] for k in ("id", "title", "price", "image")}


def need(f, name):
    value = f.get(name, "").strip()
    if not value:
        raise Fail(f"Missing {name}")
    return value


# Shop

def slides(s, f):
    return {"slides": [{"id": x["id"], "image": x["image"]} for x in s.data["slides"]]}


def products(s, f):
    return {"products": [short(p) for p in s.products.values()]}


def categories(s, f):
    return {"categories": s.data["categories"]}


def special_offers(s, f):
    so = s.data["special_offers"]
    return {"title": so["title"], "offers": [short(s.products[i]) for i in so["ids"]]}


def product_details(s, f):
    p = s.products.get(f.get("id", ""))
    if p is None:
        raise Fail("No such product")
    keys = ("id", "title", "price", "image", "point", "stock", "details")
    return {"product": {k: p[k] for k in keys}}


def search(s, f):
    text = need(f, "text")
    hits = [short(p) for p in s.products.values() if text.lower() in p["title"].lower()]
    if not hits:
        raise Fail(f'No product matches "{text}"')
    return {"products": hits}


def category_products(s, f):
    cat = f.get("category", "")
    items = [short(p) for p in s.products.values() if p["category"] == cat]
    try:
        page = int(f.get("page", ""))
    except ValueError:
        raise Fail("Bad page")
    chunk = items[(page - 1) * PAGE:page * PAGE] if page >= 1 else []
    if not chunk:
        raise Fail("No more products")
    return {"products": chunk}


def payment_methods(s, f):
    by_name = {m["method"]: m for m in s.data["payment_methods"]}
    return {"methods": [by_name[n] for n in METHOD_ORDER if n in by_name]}


def customer_info(s, f):
    for name in ("name", "mobile", "address"):
        need(f, name)
    userid = f"C{len(s.customers) + 1}"
    s.customers[userid] = dict(f)
    return {"customer": {"userid": userid}}


def order(s, f):
    p = s.products.get(f.get("product_id", ""))
    if p is None:
        raise Fail("No such product")
    if f.get("userid", "") not in s.customers:
        raise Fail("Unknown customer")
    qty = f.get("quantity", "")
    if not (qty.isascii() and qty.isdigit()) or int(qty) < 1:
        raise Fail("Quantity must be a positive whole number")
    if int(qty) > p["stock"]:
        raise Fail(f"Only {p['stock']} of {p['title']} in stock")
    p["stock"] -= int(qty)
    s.orders.append(dict(f))
    return {"error": "0", "error_report": "Order placed"}


# Member portal

def login(s, f):
    for m in s.members.values():
        if m["username"] == f.get("username") and m["password"] == f.get("password"):
            return {k: m[k] for k in ("userid", "UserName", "UserCategory")}
    raise Fail("Wrong user name or password")


def blood_request(s, f):
    entry = {"userName": need(f, "UserName"), "bloodGroup": need(f, "blood_group")}
    s.blood.append(entry)
    return {"error_report": f"Blood request for {entry['bloodGroup']} sent"}


def blood_request_list(s, f):
    return {"bloodList": list(s.blood)}


def maintenance_status(s, f):
    m = s.members.get(f.get("userid", ""))
    if m is None:
        raise Fail("Unknown member")
    return {"server_status": s.data["server_status"], "user_block": m["blocked"],
            "new_message": str(m["new_message"])}


GET = {f.__name__: f for f in (slides, products, categories, special_offers)}
POST = {f.__name__: f for f in (product_details, search, category_products, payment_methods,
                                customer_info, order, login, blood_request,
                                blood_request_list, maintenance_status)}


class Handler(BaseHTTPRequestHandler):
    state = None

    def answer(self, routes, fields):
        path = urlparse(self.path).path.strip("/")
        name = path[4:] if path.startswith("api/") else None
        handler = routes.get(name)
        if handler is None:
            return self.send(404, {"error": 1, "error_report": f"No such path: /{path}"})
        failed = "1" if handler is order else 1
        try:
            with self.state.lock:
                body = handler(self.state, fields)
        except Fail as e:
            return self.send(200, {"error": failed, "error_report": str(e)})
        self.send(200, {"error": 0, **body})

    def do_GET(self):
        self.answer(GET, {})

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0)).decode("utf-8")
        fields = {k: v[0] for k, v in parse_qs(raw, keep_blank_values=True).items()}
        self.answer(POST, fields)

    def send(self, code, obj):
        body = json.dumps(obj).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    if len(sys.argv) != 3:
        sys.exit("usage: server.py PORT DATA.json")
    Handler.state = State(sys.argv[2])
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
    print(f"stub server on http://127.0.0.1:{sys.argv[1]}/", flush=True)
    server.serve_forever()
